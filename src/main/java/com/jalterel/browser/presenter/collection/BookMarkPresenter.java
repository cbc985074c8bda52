/*
 * Drives a BookMarkView over locally stored bookmarks through BookMarkModel. save and
 * loadBookMarks run through a DataCallback: loading is shown first and hidden in onFinish, and
 * success, message and failure each go to the matching view method. remove and update call the
 * model directly and report nothing back to the view. Every operation is skipped while no view is
 * attached.
 */
package com.jalterel.browser.presenter.collection;

import com.jalterel.browser.callback.DataCallback;
import com.jalterel.browser.presenter.BasePresenter;
import com.jalterel.browser.model.DataModel;
import com.jalterel.browser.model.collection.BookMarkEntity;
import com.jalterel.browser.model.collection.BookMarkModel;
import com.jalterel.browser.view.collection.BookMarkView;

import java.util.List;

public class BookMarkPresenter extends BasePresenter<BookMarkView>{

     /**
      * Saves the bookmark through saveOrUpdate. The data passed to onSuccess is ignored, and only
      * editSuccess is signalled.
      */
     public void save(BookMarkEntity mark){
         if(isViewAttached()){
             getView().showLoading();
             BookMarkModel model = new BookMarkModel();
             model.saveOrUpdate(mark,new DataCallback() {
                 @Override
                 public void onSuccess(Object data) {
                     if(!isViewAttached())return;
                     getView().editSuccess();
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
                     // The loading shown before saveOrUpdate is cleared only here, not in
                     // onSuccess or onFailure.
                     if(!isViewAttached())return;
                     getView().hideLoading();
                 }
             });
         }
     }

     public void loadBookMarks(){
        if(isViewAttached()){
            getView().showLoading();
            // Here the model is obtained through DataModel.request by class, not constructed
            // directly as in save. The list delivered to onSuccess goes to getBookMarkList
            // unchanged.
            DataModel.request(BookMarkModel.class)
                    .findLocalData("", new DataCallback<List<BookMarkEntity>>() {
                        @Override
                        public void onSuccess(List<BookMarkEntity> data) {
                            if(!isViewAttached())return;
                            getView().getBookMarkList(data);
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
      * No loading, callback or view update follows the delete. A view that shows the list has to
      * refresh it itself, for example through loadBookMarks.
      */
     public void remove(BookMarkEntity mark){
         if(isViewAttached()){
             BookMarkModel model = new BookMarkModel();
             model.delete(mark);
         }
     }


    /**
     * Like remove, this passes the entity straight to a new model with no feedback to the view.
     */
    public void update(BookMarkEntity bookMarkEntity) {
        if(isViewAttached()){
            BookMarkModel model = new BookMarkModel();
            model.update(bookMarkEntity);
        }
    }
}
