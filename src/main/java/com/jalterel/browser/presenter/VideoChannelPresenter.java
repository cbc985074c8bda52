/*
 * Loads the video channel list from VideoChannelModel's local data with an empty key and hands it
 * to the attached view; failures, errors and completion are ignored.
 */
package com.jalterel.browser.presenter;

import com.jalterel.browser.callback.DataCallback;
import com.jalterel.browser.view.video.VideoChannelView;
import com.jalterel.browser.model.DataModel;
import com.jalterel.browser.model.video.VideoChannelModel;

import java.util.List;

/**
 * 主页-视频频道
 */

public class VideoChannelPresenter extends BasePresenter<VideoChannelView> {

    /**
     * 加载频道
     */
    public void loadVideoChannels() {
        if (isViewAttached()) {
            DataModel.request(VideoChannelModel.class).findLocalData("", new DataCallback() {
                @Override
                public void onSuccess(Object response) {
                    if (isViewAttached()) {
                        // The result arrives untyped and is cast to a raw List, so
                        // VideoChannelModel must deliver a List or this throws ClassCastException.
                        getView().getVideoChannel((List) response);
                    }
                }

                @Override
                public void onFailure(String msg) {

                }

                @Override
                public void onError(int code, String msg) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
