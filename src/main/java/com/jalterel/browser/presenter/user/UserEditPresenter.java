/*
 * Updates the user's profile for EditUserInfoView in two ways: editInfo sends profile fields as a
 * JSON body, and uploadHeader sends an image file as a multipart part along with token and userId.
 * Both show loading first, hide it in onComplete and report failures through showErr. Both treat
 * code 200 as success, code 300 as a toast plus UserSession.logout(), and any other code as a
 * toast.
 */
package com.jalterel.browser.presenter.user;

import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.rx.ErrorHandlingSubscriber;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.JsonUtils;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.model.user.UploadHeaderEntity;
import com.jalterel.browser.view.user.EditUserInfoView;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserEditPresenter extends BasePresenter<EditUserInfoView> {

    public void editInfo(Map<String,String> params){
        if(isViewAttached()){
            this.getView().showLoading();

            RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                    JsonUtils.toJson(params));
            // Only code and msg of the raw BaseEntity are read, so its data type is left open.
            subscribe(apiService.editUserInfo(body), new ErrorHandlingSubscriber<BaseEntity>() {


                @Override
                public void handleError(ExceptionHandle.ResponeThrowable error) {
                    if(isViewAttached()){
                        getView().showErr(error.code,error.message);
                    }
                }

                @Override
                public void onSuccess(BaseEntity result) {

                    if (isViewAttached()){
                        if (result.code == 200) {
                            getView().editSuccess();
                        }else if(result.code == 300){
                            getView().showToast(result.msg);
                            UserSession.logout();
                        } else {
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


    /**
     * token and userId are passed to uploadHeader unchanged, next to the file part.
     */
    public void uploadHeader(String token,String userId,File file){
        if(isViewAttached()){
            this.getView().showLoading();

            // The file body is created with a null media type, so the part carries no Content-Type
            // of its own, and OkHttp streams the file's contents when the request is written.
            RequestBody body = RequestBody.create(null,file);
            // The form field is named "file" and the upload's filename is the local file's name,
            // so /sdcard/avatar.jpg is sent as avatar.jpg.
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);

            subscribe(apiService.uploadHeader(token, userId, part), new ErrorHandlingSubscriber<BaseEntity<UploadHeaderEntity>>() {


                @Override
                public void handleError(ExceptionHandle.ResponeThrowable error) {
                    if(isViewAttached()){
                        getView().showErr(error.code,error.message );
                    }
                }

                @Override
                public void onSuccess(BaseEntity<UploadHeaderEntity> result) {
                    if (isViewAttached()){
                        if (result.code == 200) {
                            // result.data is dereferenced only on code 200, and its imageUrl is
                            // handed to editHeadSuccess.
                            getView().editHeadSuccess(result.data.imageUrl);
                        } else if(result.code == 300){
                            getView().showToast(result.msg);
                            UserSession.logout();
                        } else {
                            getView().showToast(result.msg);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    if(isViewAttached()){
                        // hideLoading runs only from onComplete, because handleError does not hide
                        // it.
                        getView().hideLoading();
                    }
                }


            });
        }

    }

}
