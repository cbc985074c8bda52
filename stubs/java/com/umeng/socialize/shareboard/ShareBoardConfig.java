// Stand-in for Umeng share's ShareBoardConfig (com.umeng.socialize, not served): how the share board looks.
package com.umeng.socialize.shareboard;

/**
 * What the share board shows besides the platforms.
 */
public class ShareBoardConfig {
    public boolean cancelButtonVisible = true;
    public boolean titleVisible = true;

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        cancelButtonVisible = visible;
        return this;
    }

    /**
     * This is ignored here, while Umeng shows or hides the board's page indicator.
     */
    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        return this;
    }

    public ShareBoardConfig setTitleVisibility(boolean visible) {
        titleVisible = visible;
        return this;
    }
}
