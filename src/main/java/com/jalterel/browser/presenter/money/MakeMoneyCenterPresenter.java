/*
 * Serves a MakeMoneyCenterView with two token-carrying requests. loadCenter fetches the center
 * data for centerView, and loadSignReward fetches a reward whose reward field goes to signSuccess.
 * Both show loading up front and hide it either in handleError after showErr or in onComplete. In
 * both, code 200 sends the result to the view, and other codes show the server message as a toast.
 */
package com.jalterel.browser.presenter.money;

import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.model.RewardEntity;
import com.jalterel.browser.model.makemoneycenter.CenterEntity;
import com.jalterel.browser.rx.ErrorHandlingSubscriber;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.JsonUtils;
import com.jalterel.browser.view.money.MakeMoneyCenterView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MakeMoneyCenterPresenter extends BasePresenter<MakeMoneyCenterView>{

    public void loadCenter(){
        if(isViewAttached()){
            // Loading shown here stays up until onComplete or an error hides it.
            getView().showLoading();
            // Only the session token is sent; the request body carries no other parameters.
            Map<String,String> map = new HashMap<>();
            map.put("token", UserSession.getUserToken());
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(map));
            subscribe(apiService.service.centerInfo(body), new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object o) {
                    // The emitted item is cast to a raw BaseEntity and handed to handleResult,
                    // where its data is treated as CenterEntity without a check.
                    handleResult((BaseEntity) o);
                }

                @Override
                public void handleError(ExceptionHandle.ResponeThrowable t) {
                    if(!isViewAttached())return;
                    getView().showErr(t.code, t.message);
                    getView().hideLoading();
                }

                public void handleResult(BaseEntity<CenterEntity> baseEntity) {
                    // For example, code 200 hands the CenterEntity to centerView, while code 403
                    // shows its msg and centerView is not called.
                    if(baseEntity.code == 200){
                        getView().centerView(baseEntity.data);
                    }else {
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


    /**
     * Same request shape as loadCenter, a JSON body holding only the token, but sent to
     * signReward.
     */
    public void loadSignReward() {
        if (isViewAttached()) {
            // Loading stays visible from here until onComplete or an error.
            getView().showLoading();
            Map<String, String> map = new HashMap<>();
            map.put("token", UserSession.getUserToken());
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(map));
            subscribe(apiService.service.signReward(body), new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleResult((BaseEntity) o);
                }

                @Override
                public void handleError(ExceptionHandle.ResponeThrowable t) {
                    if (!isViewAttached()) return;
                    getView().showErr(t.code, t.message);
                    getView().hideLoading();
                }

                public void handleResult(BaseEntity<RewardEntity> baseEntity) {
                    if (baseEntity.code == 200) {
                        // Only the reward field of the RewardEntity reaches the view. data must be
                        // present on a 200 response, since it is dereferenced here.
                        getView().signSuccess(baseEntity.data.reward);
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
