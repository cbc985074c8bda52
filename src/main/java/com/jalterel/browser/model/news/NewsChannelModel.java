/*
 * Loads the channel list from a bundled JSON asset and hands it to a DataCallback through the
 * BaseModel findLocalData hook. The asset read and the parse both run on the calling thread.
 */
package com.jalterel.browser.model.news;

import com.jalterel.browser.callback.DataCallback;
import com.jalterel.browser.model.BaseModel;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.AssetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class NewsChannelModel extends BaseModel<List<NewsChannelEntity>> {

    /**
     * Channels come from the news_channel.json asset rather than the network. The key argument
     * is not used.
     */
    @Override
    public void findLocalData(String key, DataCallback<List<NewsChannelEntity>> callback) {
        String json = AssetUtil.readAssetFile(UserSession.context,"news_channel.json");
        // The anonymous TypeToken subclass keeps the List element type, which erasure would
        // otherwise lose, so Gson builds NewsChannelEntity items.
        List<NewsChannelEntity> list = new Gson().fromJson(json,new TypeToken<List<NewsChannelEntity>>(){}.getType());
        if(callback != null){
            callback.onSuccess(list);
            callback.onComplete();
        }
    }
}
