/*
 * Sends the caller's parameter map as a JSON body to the budget list endpoint and routes the reply
 * to a BudgetListView. A response with code 200 passes its data to setBudgetData, any other code
 * shows the server message as a toast, and transport errors go to showErr. No loading indicator is
 * shown or hidden.
 */
package com.jalterel.browser.presenter.account;

import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.model.account.BudgetListEntity;
import com.jalterel.browser.rx.ErrorHandlingSubscriber;
import com.jalterel.browser.util.JsonUtils;
import com.jalterel.browser.view.account.BudgetListView;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BudgetListPresenter extends BasePresenter<BudgetListView> {
    /**
     * The map is serialized exactly as given and nothing is added, so any token or paging keys
     * must already be in it. If no view is attached, no request is sent.
     */
    public void loadBudgetList(Map<String , String> params) {
        if(isViewAttached()){
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));
            subscribe(apiService.service.budgetList(body), new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleResult((BaseEntity) o);
                }

                @Override
                public void handleError(ExceptionHandle.ResponeThrowable t) {
                    // The view may have detached while the request ran, so attachment is checked
                    // again before getView is used.
                    if (!isViewAttached()) return;
                    getView().showErr(t.code, t.message);
                }

                // The raw BaseEntity from onNext is treated here as BaseEntity<BudgetListEntity>,
                // and the cast does not check the type of its data.
                public void handleResult(BaseEntity<BudgetListEntity> baseEntity) {
                    if (baseEntity.code == 200) {
                        getView().setBudgetData(baseEntity.data);
                    } else {
                        getView().showToast(baseEntity.msg);
                    }
                }

                @Override
                public void onComplete() {
                    if (!isViewAttached()) return;
                }
            });
        }

    }
}
