/*
 * Favourites access over the DatabaseManager singleton: the list loads within the same call, and
 * saveOrUpdate toggles one entry rather than only saving it.
 */
package com.jalterel.browser.model.collection;

import com.jalterel.browser.callback.DataCallback;
import com.jalterel.browser.model.BaseModel;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.DatabaseManager;

import java.util.List;

public class CollectionModel extends BaseModel<List<CollectionEntity>> {

    @Override
    public void findLocalData(String key, DataCallback<List<CollectionEntity>> callback) {
        callback.onData(DatabaseManager.getInstance(UserSession.application).getCollections());
        callback.onFinish();
    }

    /**
     * toggleCollection's boolean picks the message: true sends the "added" text, false the
     * "removed" text, both with code 0; no onData is sent, so callers rely on the message.
     */
    public void saveOrUpdate(CollectionEntity collection, DataCallback callback) {
        if (DatabaseManager.getInstance(UserSession.application).toggleCollection(collection)) {
            callback.onMessage(0,"添加收藏");
            callback.onFinish();
        } else {
            callback.onMessage(0,"取消收藏");
            callback.onFinish();
        }
    }

    public void delete(CollectionEntity collection){
        DatabaseManager.getInstance(UserSession.application).deleteCollection(collection);
    }
}
