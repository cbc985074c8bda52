// Stand-in for Umeng share's SnsPlatform (com.umeng.socialize, not served): one entry of the share board.
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * One platform entry of the share board.
 */
public class SnsPlatform {
    public SHARE_MEDIA mPlatform;
}
