/*
 * Callback that VideoListAdapter invokes with the tapped video row's position and its entity.
 */
package com.jalterel.browser.ui.adapter.video;

import com.jalterel.browser.model.video.VideoEntity;

public interface ItemClickListener {
    void onItemClick(int position, VideoEntity video);
}
