/*
 * Drives a CollectionView over locally stored collection entries held by CollectionModel. save and
 * loadCollections show loading and run the model with a DataCallback. That callback routes
 * messages to showToast, failures to showErr, and the end of the call to hideLoading.
 * loadCollections also passes the list to setCollections. remove deletes through the model without
 * telling the view. Each method does nothing while no view is attached.
 */
package com.jalterel.browser.presenter.collection;

import com.jalterel.browser.callback.DataCallback;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.model.DataModel;
import com.jalterel.browser.model.collection.CollectionEntity;
import com.jalterel.browser.model.collection.CollectionModel;
import com.jalterel.browser.view.collection.CollectionView;

import java.util.List;

public class CollectionPresenter extends BasePresenter<CollectionView>{

    /**
     * The view gets no success signal from save; only messages, failures and the final hideLoading
     * reach it. A screen that needs the updated list must reload it.
     */
    public void save(CollectionEntity collection){
        if(isViewAttached()){
            getView().showLoading();
            CollectionModel model = new CollectionModel();
            model.saveOrUpdate(collection, new DataCallback() {
                @Override
                public void onSuccess(Object data) {

                }

                @Override
                public void onMessage(String msg) {
                    if(!isViewAttached())return;
                    getView().showToast(msg);
                }

                @Override
                public void onFailure(int code,String msg) {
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

    public void loadCollections(){
        if(isViewAttached()){
            getView().showLoading();
            // Unlike save, this method gets its model from DataModel.request by class. The list
            // from onSuccess is handed to setCollections as delivered.
            DataModel.request(CollectionModel.class)
                    .findLocalData("", new DataCallback<List<CollectionEntity>>() {
                        @Override
                        public void onSuccess(List<CollectionEntity> data) {
                            if(!isViewAttached())return;
                            getView().setCollections(data);
                        }

                        @Override
                        public void onMessage(String msg) {
                            if(!isViewAttached())return;
                            getView().showToast(msg);
                        }

                        @Override
                        public void onFailure(int code,String msg) {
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
     * Nothing is shown or reported after the delete. Callers that display collections reload them
     * themselves, for example through loadCollections.
     */
    public void remove(CollectionEntity collection){
        if(isViewAttached()){
            CollectionModel model = new CollectionModel();
            model.delete(collection);
        }
    }
}
