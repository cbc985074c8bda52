/*
 * Backs a CashExchangeView with two token-carrying requests. loadGoods fetches the goods cards and
 * passes them to goodsList. withdraw sends a signed withdraw request for a cash type and goods id
 * and reports the isCash flag through takeCash. For both, code 200 goes to the view, other codes
 * show the server message, and transport errors go to showErr. Only withdraw shows loading.
 */
package com.jalterel.browser.presenter.money;

import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.model.account.TXEntity;
import com.jalterel.browser.model.commodity.CommodityCardEntity;
import com.jalterel.browser.rx.ErrorHandlingSubscriber;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.JsonUtils;
import com.jalterel.browser.util.CryptoUtil;
import com.jalterel.browser.util.SignatureUtils;
import com.jalterel.browser.view.money.CashExchangeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CashPresenter extends BasePresenter<CashExchangeView> {

    public void loadGoods() {
        if (isViewAttached()) {
            Map<String, String> map = new HashMap<>();
            map.put("token", UserSession.getUserToken());
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(map));
            subscribe(apiService.service.goodsList(body), new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleResult((BaseEntity) o);
                }

                @Override
                public void handleError(ExceptionHandle.ResponeThrowable t) {
                    // The stack trace is printed before the attachment check, so it is logged even
                    // when no view is left to show the error.
                    t.printStackTrace();
                    if (!isViewAttached()) return;
                    getView().showErr(t.code, t.message);
                }

                // data is taken as a List<CommodityCardEntity> and passed to goodsList as it is.
                public void handleResult(BaseEntity<List<CommodityCardEntity>> baseEntity) {
                    if (!isViewAttached()) return;
                    if (baseEntity.code == 200) {
                        getView().goodsList(baseEntity.data);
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

    /**
     * Builds the same token, cashtype and goodsid map as InvitePresenter.withdraw and posts it to
     * the same withdraw endpoint, but reports the result through takeCash.
     */
    public void withdraw(String cashType, String goodsId) {
        if (isViewAttached()) {
            getView().showLoading();
            Map<String, String> map = new HashMap<>();
            map.put("token", UserSession.getUserToken());
            map.put("cashtype", cashType);
            map.put("goodsid", goodsId);
            // sign the request parameters
            String sign = SignatureUtils.buildSignString(map);
            // The hex digest is added under sign only after signing, so the signature covers just
            // token, cashtype and goodsid.
            sign = SignatureUtils.toHex(CryptoUtil.digest(sign.getBytes()));
            map.put("sign", sign);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(map));
            subscribe(apiService.service.withdraw(body), new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleResult((BaseEntity) o);
                }

                @Override
                public void handleError(ExceptionHandle.ResponeThrowable t) {
                    if (!isViewAttached()) return;
                    getView().showErr(t.code, t.message);
                }

                public void handleResult(BaseEntity<TXEntity> baseEntity) {
                    if (!isViewAttached()) return;
                    if (baseEntity.code == 200) {
                        // isCash is read from data, so a 200 response must include a data object.
                        getView().takeCash(baseEntity.data.isCash);
                    } else {
                        getView().showToast(baseEntity.msg);
                    }
                }

                @Override
                public void onComplete() {
                    if (!isViewAttached()) return;
                    // The loading started at the top of withdraw is hidden here once the request
                    // completes.
                    getView().hideLoading();
                }
            });
        }
    }
}
