/*
 * Requests startup data for an InitView. When the response code is 200 it delivers the data
 * through setData; otherwise it shows the server message. Transport errors go to showErr. No
 * loading indicator is involved, and onComplete does nothing.
 */
package com.jalterel.browser.presenter.init;

import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.model.init.InitEntity;
import com.jalterel.browser.rx.ErrorHandlingSubscriber;
import com.jalterel.browser.view.init.InitView;

/**
 * Fetches startup data with no request body and passes it to setData.
 */
public class InitPresenter extends BasePresenter<InitView>{
    /**
     * If no view is attached when this is called, no request is made.
     */
    public void loadInit(){
        if(isViewAttached()){
            subscribe(apiService.service.initData(), new ErrorHandlingSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleResult((BaseEntity) o);
                }

                @Override
                public void handleError(ExceptionHandle.ResponeThrowable t) {
                    if(!isViewAttached())return;
                    getView().showErr(t.code, t.message);
                }

                // The response can arrive after the view is gone, so attachment is rechecked. A
                // code such as 500 shows msg, and setData is not called.
                public void handleResult(BaseEntity<InitEntity> baseEntity) {
                    if (!isViewAttached()) return;
                    if(baseEntity.code == 200){
                        getView().setData(baseEntity.data);
                    }else {
                        getView().showToast(baseEntity.msg);
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
