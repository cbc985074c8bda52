/*
 * Backs a FriendListView with two server calls, each carrying the current session token from
 * UserSession. loadFriends requests one page of the friend list and passes it to setFriends.
 * withdraw builds a signed request for a cash type and goods id and reports the returned isCash
 * flag through onWithdraw. In both, code 200 goes to the view, other codes show the server
 * message, and errors go to showErr. Only withdraw shows a loading indicator, which it hides on
 * error or completion.
 */
package com.jalterel.browser.presenter.invite;

import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.model.account.TXEntity;
import com.jalterel.browser.model.invite.FriendListEntity;
import com.jalterel.browser.rx.ErrorHandlingSubscriber;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.JsonUtils;
import com.jalterel.browser.util.CryptoUtil;
import com.jalterel.browser.util.SignatureUtils;
import com.jalterel.browser.view.invite.FriendListView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class InvitePresenter extends BasePresenter<FriendListView> {

    /**
     * page is sent as pageNum next to a fixed pageSize of 20. The value is passed through
     * unchanged, so the caller decides the page numbering.
     */
    public void loadFriends(int page) {
        if (isViewAttached()) {
            Map<String, String> map = new HashMap<>();
            map.put("pageNum", String.valueOf(page));
            map.put("pageSize", "20");
            map.put("token", UserSession.getUserToken());
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(map));
            subscribe(apiService.service.friendList(body), new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleResult((BaseEntity) o);
                }

                @Override
                public void handleError(ExceptionHandle.ResponeThrowable t) {
                    if (!isViewAttached()) return;
                    getView().showErr(t.code, t.message);
                }

                public void handleResult(BaseEntity<FriendListEntity> baseEntity) {
                    if (!isViewAttached()) return;
                    if (baseEntity.code == 200) {
                        getView().setFriends(baseEntity.data);
                    } else {
                        getView().showToast(baseEntity.msg);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    public void withdraw(String cashtype, String goodsid) {
        if (isViewAttached()) {
            getView().showLoading();
            Map<String , String> map = new HashMap<>();
            map.put("token", UserSession.getUserToken());
            map.put("cashtype", cashtype);
            map.put("goodsid", goodsid);
            // sign the request parameters
            String sign = SignatureUtils.buildSignString(map);
            // The sign string is built from token, cashtype and goodsid, digested, and
            // hex-encoded. It is computed before sign is put into the map, so the signature does
            // not cover itself, and any parameter added after this point is not covered either.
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
                    // The error path clears the loading shown at the start of withdraw.
                    getView().hideLoading();
                }

                public void handleResult(BaseEntity<TXEntity> baseEntity) {
                    if (!isViewAttached()) return;
                    if (baseEntity.code == 200) {
                        // isCash is read from baseEntity.data, so a 200 response is expected to
                        // carry a data object.
                        getView().onWithdraw(baseEntity.data.isCash);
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
