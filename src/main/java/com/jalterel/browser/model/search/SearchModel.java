/*
 * Reads, stores and clears search history through the DatabaseManager singleton, which is obtained
 * from the session application. findLocalData and saveOrUpdate report through a DataCallback,
 * calling onSuccess and then onComplete, while delete reports nothing.
 */
package com.jalterel.browser.model.search;

import com.jalterel.browser.callback.DataCallback;
import com.jalterel.browser.model.BaseModel;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.DatabaseManager;

import java.util.List;

public class SearchModel extends BaseModel<List<SearchHistoryEntity>>{

    @Override
    public void findLocalData(String key,DataCallback<List<SearchHistoryEntity>> callback) {

        // History is read only from the local database; the key argument is unused.
        List<SearchHistoryEntity> entities = DatabaseManager.getInstance(UserSession.application).getSearchHistory();
        if (callback!=null){
            callback.onSuccess(entities);
            callback.onComplete();
        }
    }

    /**
     * Callback must not be null here, unlike in findLocalData; after the save it gets
     * onSuccess(null), then onComplete.
     */
    public void saveOrUpdate(SearchHistoryEntity entity,DataCallback callback) {
        DatabaseManager.getInstance(UserSession.application).saveSearchHistory(entity);
        callback.onSuccess(null);
        callback.onComplete();
    }

    public void delete(){
        DatabaseManager.getInstance(UserSession.application).clearSearchHistory();
    }
}
