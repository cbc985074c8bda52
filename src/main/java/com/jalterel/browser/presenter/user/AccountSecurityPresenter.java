/*
 * Sends verification messages and binds a mobile number for the account-security screen, each as a
 * JSON body built from a parameter map. Both methods show loading, subscribe an
 * ErrorHandlingSubscriber to the API call, and branch on the server's result code. 200 reports
 * success to the view, 300 shows the message and calls UserSession.logout(), and any other code
 * shows the message.
 */
package com.jalterel.browser.presenter.user;

import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.rx.ErrorHandlingSubscriber;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.JsonUtils;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.view.user.AccountSecurityView;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AccountSecurityPresenter extends BasePresenter<AccountSecurityView> {

    public void sendMessage(Map<String,String> params){
        if(isViewAttached()){
            this.getView().showLoading();

            RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                    JsonUtils.toJson(params));
            // The raw BaseEntity type is used because only code and msg are read from the reply.
            subscribe(apiService.sendMessage(body), new ErrorHandlingSubscriber<BaseEntity>() {


                @Override
                public void handleError(ExceptionHandle.ResponeThrowable error) {
                    if(isViewAttached()){
                         // Failures reach the view as the code and message of the
                         // ResponeThrowable, and handleError does not hide loading itself.
                         getView().showErr(error.code,error.message);
                    }
                }

                @Override
                public void onSuccess(BaseEntity result) {

                    if(isViewAttached()){
                        if (result.code == 200) {
                            getView().sendMessageSuccess();
                        }else if(result.code == 300){
                            getView().showToast(result.msg);
                            // Here the toast comes before UserSession.logout(), and bindMobile
                            // calls them in the opposite order.
                            UserSession.logout();
                        }else {
                            getView().showToast(result.msg);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    // Loading is hidden only in this callback.
                    if(isViewAttached()){
                        getView().hideLoading();
                    }
                }


            });
        }
    }


    public void bindMobile(Map<String,String> params){
        if(isViewAttached()){
            this.getView().showLoading();

            RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                    JsonUtils.toJson(params));
            subscribe(apiService.bindMobile(body), new ErrorHandlingSubscriber<BaseEntity>() {


                @Override
                public void handleError(ExceptionHandle.ResponeThrowable error) {
                    if(isViewAttached()){
                        getView().showErr(error.code,error.message);
                    }
                }

                @Override
                public void onSuccess(BaseEntity result) {


                    if(isViewAttached()){
                        if (result.code == 200) {
                            getView().bindMobileSuccess();
                        }else if(result.code == 500){
                            getView().showToast(result.msg);
                        }else if(result.code == 300){
                            // For 300 the session is ended first and the msg is shown after.
                            UserSession.logout();
                            getView().showToast(result.msg);

                        }else {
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
