/*
 * Logs a user in by sending a parameter map as a JSON body and handing the returned UserEntity to
 * LoginView. A 200 reply calls loginSuccess with result.data, any other code shows msg as a toast,
 * and transport errors go to showErr.
 */
package com.jalterel.browser.presenter.user;

import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.rx.ErrorHandlingSubscriber;
import com.jalterel.browser.util.JsonUtils;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.view.user.LoginView;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginView> {

    public void login(Map<String,String> params) {
        if (isViewAttached()) {
            this.getView().showLoading();

            // The map is serialized with JsonUtils and sent as an application/json body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                    JsonUtils.toJson(params));
            subscribe(apiService.login(body), new ErrorHandlingSubscriber<BaseEntity<UserEntity>>() {

                @Override
                public void handleError(ExceptionHandle.ResponeThrowable error) {
                    if (isViewAttached()) {
                        getView().showErr(error.code, error.message);
                        // On error, loading is hidden here as well as in onComplete.
                        getView().hideLoading();
                    }
                }

                @Override
                public void onSuccess(BaseEntity<UserEntity> result) {
                    if (isViewAttached()) {
                        if (result.code == 200) {
                            // result.data is read only on code 200, and it goes to loginSuccess as
                            // received.
                            getView().loginSuccess(result.data);
                        }else {
                            getView().showToast(result.msg);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    if (isViewAttached()) {
                        getView().hideLoading();
                    }
                }


            });
        }
    }

}
