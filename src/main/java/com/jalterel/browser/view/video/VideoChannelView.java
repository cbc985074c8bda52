/*
 * The callback that delivers the list of video channels to the view, even though its name reads
 * like a getter.
 */
package com.jalterel.browser.view.video;

import com.jalterel.browser.model.video.VideoChannelEntity;
import com.jalterel.browser.view.BaseView;
import java.util.List;

/**
 * The video channels.
 */
public interface VideoChannelView extends BaseView {
    void getVideoChannel(List<VideoChannelEntity> channels);
}
