/*
 * Fetches one page of cash records for the current session token. With code 200 it hands them to a
 * CashExchangeRecordView through cashRecordList; otherwise it shows the server message. Errors go
 * to showErr. No loading indicator is used.
 */
package com.jalterel.browser.presenter.money;

import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.model.account.CashRecordListEntity;
import com.jalterel.browser.rx.ErrorHandlingSubscriber;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.JsonUtils;
import com.jalterel.browser.view.money.CashExchangeRecordView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CashRecordPresenter extends BasePresenter<CashExchangeRecordView> {

    public void loadCashRecords(int page) {
        if (isViewAttached()) {
            Map<String, String> map = new HashMap<>();
            map.put("token", UserSession.getUserToken());
            // pageNum is the caller's page as text, and pageSize is fixed at 20, so loading more
            // means calling again with the next page number. For example, page 2 sends pageNum 2
            // with pageSize 20.
            map.put("pageNum", String.valueOf(page));
            map.put("pageSize", "20");
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(map));
            subscribe(apiService.service.cashRecords(body), new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleResult((BaseEntity) o);
                }

                @Override
                public void handleError(ExceptionHandle.ResponeThrowable t) {
                    if (!isViewAttached()) return;
                    getView().showErr(t.code, t.message);
                }

                public void handleResult(BaseEntity<CashRecordListEntity> baseEntity) {
                    // Attachment is rechecked because the reply can arrive after the view is gone.
                    if (!isViewAttached()) return;
                    if (baseEntity.code == 200) {
                        getView().cashRecordList(baseEntity.data);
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
