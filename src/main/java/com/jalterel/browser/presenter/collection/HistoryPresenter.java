/*
 * Loads stored history entries into a HistoryView and deletes single entries, both through
 * HistoryModel. Loading is shown before the lookup and hidden in onFinish. The list goes to
 * setHistory, messages to showToast and failures to showErr.
 */
package com.jalterel.browser.presenter.collection;

import com.jalterel.browser.callback.DataCallback;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.model.DataModel;
import com.jalterel.browser.model.collection.HistoryEntity;
import com.jalterel.browser.model.collection.HistoryModel;
import com.jalterel.browser.view.collection.HistoryView;

import java.util.List;

public class HistoryPresenter extends BasePresenter<HistoryView>{
    public void loadHistory(){
        if(isViewAttached()){
            getView().showLoading();
            DataModel.request(HistoryModel.class)
                    .findLocalData("", new DataCallback<List<HistoryEntity>>() {
                        @Override
                        public void onSuccess(List<HistoryEntity> data) {
                            // Every callback rechecks attachment, because the view can be detached
                            // before the model answers.
                            if(!isViewAttached())return;
                            getView().setHistory(data);
                        }

                        @Override
                        public void onMessage(String msg) {
                            if(!isViewAttached())return;
                            getView().showToast(msg);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            if(!isViewAttached())return;
                            getView().showErr(code,msg);
                        }

                        @Override
                        public void onFinish() {
                            if(!isViewAttached())return;
                            getView().hideLoading();
                        }
                    });
        }
    }

    /**
     * remove creates its own HistoryModel and gives the view no feedback, so the displayed list
     * changes only when loadHistory runs again.
     */
    public void remove(HistoryEntity history){
        if(isViewAttached()){
           HistoryModel model = new HistoryModel();
           model.delete(history);
        }
    }
}
