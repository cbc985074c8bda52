/*
 * Bookmark access over the DatabaseManager singleton: findLocalData returns all bookmarks within
 * the same call, and saveOrUpdate, delete and update pass one entry to the database.
 */
package com.jalterel.browser.model.collection;

import com.jalterel.browser.callback.DataCallback;
import com.jalterel.browser.model.BaseModel;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.DatabaseManager;

import java.util.List;

public class BookMarkModel extends BaseModel<List<BookMarkEntity>> {

    @Override
    public void findLocalData(String key, DataCallback<List<BookMarkEntity>> callback) {
        callback.onData(DatabaseManager.getInstance(UserSession.application).getBookMarks());
        callback.onFinish();
    }

    /**
     * addBookMark returning false means the address is already bookmarked; the caller then gets
     * onMessage with code 0 instead of onData, and onFinish either way.
     */
    public void saveOrUpdate(BookMarkEntity bookMark, DataCallback<BookMarkEntity> callback){
        if (DatabaseManager.getInstance(UserSession.application).addBookMark(bookMark)) {
            callback.onData(bookMark);
            callback.onFinish();
        }else{
            callback.onMessage(0,"该网址已收藏");
            callback.onFinish();
        }
    }

    /**
     * Returns nothing and takes no callback, so callers get no confirmation.
     */
    public void delete(BookMarkEntity bookMark){
        DatabaseManager.getInstance(UserSession.application).deleteBookMark(bookMark);
    }

    public void update(BookMarkEntity bookMark) {
        DatabaseManager.getInstance(UserSession.application).updateBookMark(bookMark);
    }
}
