/*
 * Parses a bundled asset into VideoChannelEntity objects and passes them to a DataCallback through
 * the BaseModel findLocalData hook. The read and the parse run on the calling thread.
 */
package com.jalterel.browser.model.video;

import com.jalterel.browser.callback.DataCallback;
import com.jalterel.browser.model.BaseModel;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.AssetUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class VideoChannelModel extends BaseModel<List<VideoChannelEntity>> {
    /**
     * Channels come from the video_channel.json asset. key is ignored, and only onSuccess is
     * called.
     */
    @Override
    public void findLocalData(String key, DataCallback<List<VideoChannelEntity>> callback) {

        String json = AssetUtil.readAssetFile(UserSession.context,"video_channel.json");
        // The anonymous TypeToken subclass carries the generic List<VideoChannelEntity> type,
        // which Gson needs at runtime.
        List<VideoChannelEntity> list = new Gson().fromJson(json,new TypeToken<List<VideoChannelEntity>>(){}.getType());
        // With a null callback the parsed list is discarded.
        if(callback != null){
            callback.onSuccess(list);
        }
    }
}
