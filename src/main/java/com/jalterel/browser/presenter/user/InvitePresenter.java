/*
 * Submits an invitation request built from a parameter map as a JSON body and tells the attached
 * InvitationView whether the server accepted it. Loading is shown before the call and hidden in
 * onComplete, errors go to showErr, and a reply counts as success only with code 200.
 */
package com.jalterel.browser.presenter.user;

import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.rx.ErrorHandlingSubscriber;
import com.jalterel.browser.util.JsonUtils;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.view.user.InvitationView;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InvitePresenter extends BasePresenter<InvitationView> {



    public void invite(Map<String,String> params){
        if(isViewAttached()){

            this.getView().showLoading();

            RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                    JsonUtils.toJson(params));
            // The reply is typed as BaseEntity<UserEntity>, but only its code and msg are read.
            subscribe(apiService.invite(body), new ErrorHandlingSubscriber<BaseEntity<UserEntity>>() {


                @Override
                public void handleError(ExceptionHandle.ResponeThrowable error) {
                    if(isViewAttached()){
                        getView().showErr(error.code,error.message);
                    }
                }

                @Override
                public void onSuccess(BaseEntity<UserEntity> result) {
                    if (isViewAttached()){
                        if (result.code == 200) {
                            getView().inviteSuccess();
                        }else {
                            // Any code other than 200, including 300, only shows msg, and this
                            // presenter does not end the session.
                            getView().showToast(result.msg);
                        }
                    }
                }

                @Override
                public void onComplete() {

                    if(isViewAttached()){
                        getView().hideLoading();
                    }
                }


            });

        }
    }

}
