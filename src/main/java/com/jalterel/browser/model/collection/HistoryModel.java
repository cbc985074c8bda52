/*
 * Browsing history access over the DatabaseManager singleton: findLocalData hands the whole
 * history to the callback and finishes in the same call, while delete removes one entry without
 * reporting back.
 */
package com.jalterel.browser.model.collection;

import com.jalterel.browser.callback.DataCallback;
import com.jalterel.browser.model.BaseModel;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.DatabaseManager;

import java.util.List;

public class HistoryModel extends BaseModel<List<HistoryEntity>> {
    @Override
    public void findLocalData(String key, DataCallback<List<HistoryEntity>> callback) {
        callback.onData(DatabaseManager.getInstance(UserSession.application).getHistory());
        callback.onFinish();
    }

    public void delete(HistoryEntity entity){
        DatabaseManager.getInstance(UserSession.application).deleteHistory(entity);
    }
}
