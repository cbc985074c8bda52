// Stand-in for Umeng share's SHARE_MEDIA (com.umeng.socialize, not served): the platforms the app names.
package com.umeng.socialize.bean;

/**
 * The share and sign-in platforms the app names.
 */
public enum SHARE_MEDIA {
    /**
     * Only four of Umeng's platforms exist in this stub.
     */
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
