/*
 * Callbacks for the video screen: a list of videos together with a refresh flag, and the
 * RewardEntity of a granted reward.
 */
package com.jalterel.browser.view.video;

import com.jalterel.browser.model.RewardEntity;
import com.jalterel.browser.model.video.VideoEntity;
import com.jalterel.browser.view.BaseView;
import java.util.List;

/**
 * The video list and the video screen.
 */
public interface VideoDetialView extends BaseView {
    void getVideoList(boolean refresh, List<VideoEntity> list);

    void rewardSuccess(RewardEntity entity);
}
