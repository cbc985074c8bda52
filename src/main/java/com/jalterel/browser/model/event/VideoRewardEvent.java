/*
 * Event value pairing a played video with its list position; the constructor takes position first,
 * the entity second.
 */
package com.jalterel.browser.model.event;

import com.jalterel.browser.model.video.VideoEntity;

/**
 * 视频播放奖励
 */

public class VideoRewardEvent {
    public VideoEntity videoEntity;//播放视频信息
    public int position;

    public VideoRewardEvent(int position, VideoEntity videoEntity) {
        this.videoEntity = videoEntity;
        this.position = position;
    }

}
