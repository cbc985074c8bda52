// Stand-in for Umeng share's UMShareConfig (com.umeng.socialize, not served): options for sign-in requests.
package com.umeng.socialize;

/**
 * Options handed to {@link UMShareAPI#setShareConfig}.
 */
public class UMShareConfig {
    /**
     * Whether asking for the user's profile signs in first.
     */
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
