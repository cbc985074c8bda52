/*
 * Submits a parameter map as JSON to the budget submit endpoint and reports the outcome to a
 * BindAliPayView, with a loading indicator around the call. Code 200 calls bindSuccess, other
 * codes show the server message as a toast, and errors call showErr.
 */
package com.jalterel.browser.presenter.account;

import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.rx.ErrorHandlingSubscriber;
import com.jalterel.browser.util.JsonUtils;
import com.jalterel.browser.view.account.BindAliPayView;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BudgetSubmitPresenter extends BasePresenter<BindAliPayView> {
    public void submit(Map<String, String> map) {
        if (isViewAttached()) {
            // The loading shown here is hidden either in handleError or in onComplete, depending
            // on which path the request ends on.
            getView().showLoading();
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(map));
            subscribe(apiService.service.submitBudget(body), new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleResult((BaseEntity) o);
                }

                @Override
                public void handleError(ExceptionHandle.ResponeThrowable t) {
                    if (!isViewAttached()) return;
                    getView().showErr(t.code, t.message);
                    // Hidden here too, so a failed request does not leave the loading indicator
                    // up.
                    getView().hideLoading();
                }

                public void handleResult(BaseEntity baseEntity) {
                    if (!isViewAttached()) return;
                    // Only code 200 counts as success. For example, a response with code 401 shows
                    // its msg as a toast, and bindSuccess is not called.
                    if (baseEntity.code == 200) {
                        getView().bindSuccess();
                    } else {
                        getView().showToast(baseEntity.msg);
                    }
                }

                @Override
                public void onComplete() {
                    if (!isViewAttached()) return;
                    getView().hideLoading();
                }
            });
        }
    }
}
