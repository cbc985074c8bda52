/*
 * Posts user feedback as a JSON body and reports the outcome to the attached FeedbackView.
 * submitFeedback shows loading, serializes the map and passes the call and an anonymous
 * ErrorHandlingSubscriber to the inherited subscribe, whose callbacks send errors, result codes
 * and completion back to the view.
 */
package com.jalterel.browser.presenter.feedback;

import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.rx.ErrorHandlingSubscriber;
import com.jalterel.browser.util.JsonUtils;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.model.account.BudgetListEntity;
import com.jalterel.browser.view.feedback.FeedbackView;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {

    public void submitFeedback(Map<String,String> params){
        if(isViewAttached()){
            this.getView().showLoading();


            // The map becomes a JSON string, and since the media type names no charset, OkHttp
            // encodes it as UTF-8.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                    JsonUtils.toJson(params));
            subscribe(apiService.feedback(body), new ErrorHandlingSubscriber<BaseEntity<BudgetListEntity>>() {


                @Override
                public void handleError(ExceptionHandle.ResponeThrowable error) {
                    if(isViewAttached()){
                        getView().showErr(error.code,error.message);
                        // The error path hides loading itself instead of leaving that to
                        // onComplete.
                        getView().hideLoading();
                    }
                }

                @Override
                public void onSuccess(BaseEntity<BudgetListEntity> result) {

                    // Code 200 is success, and any other code shows the server's msg as a toast.
                    if (result.code == 200) {
                        getView().feedbackSuccess();

                    }else {
                        getView().showToast(result.msg);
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
