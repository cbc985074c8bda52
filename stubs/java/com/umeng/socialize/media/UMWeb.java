// Stand-in for Umeng share's UMWeb (com.umeng.socialize, not served): a web link to share.
package com.umeng.socialize.media;

/**
 * A web link to share, with its title, description and thumbnail.
 */
public class UMWeb {
    /**
     * The link is dropped here, and so are the title, description and thumbnail passed to the
     * setters below; Umeng keeps them all for the share.
     */
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
