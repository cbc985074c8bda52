// Stand-in for Umeng share's ShareAction (com.umeng.socialize, not served): the board is a plain list dialog, a share reports "not installed".
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * One share: either a share board to open, or a platform and media to share to directly.
 * {@link #open} shows the display list as a list dialog and hands the pick to the board listener.
 * No platform client exists here, so {@link #share} ends in {@link UMShareListener#onError} saying
 * the client is not installed.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardlistener boardListener;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.displayList = platforms;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        this.boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    /** The board: one row per platform of the display list; a tap closes it and calls the listener. */
    public void open(ShareBoardConfig config) {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].name();
        }
        AlertDialog.Builder board = new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (boardListener != null) {
                            SnsPlatform picked = new SnsPlatform();
                            picked.mPlatform = displayList[which];
                            boardListener.onclick(picked, picked.mPlatform);
                        }
                    }
                });
        if (config.titleVisible) {
            board.setTitle("Share");
        }
        if (config.cancelButtonVisible) {
            board.setNegativeButton(android.R.string.cancel, null);
        }
        board.show();
    }

    /**
     * This stub always ends in onError and never calls onStart or onResult. Umeng's ShareAction
     * hands the media to the platform client and reports the outcome through the listener.
     */
    public void share() {
        if (callback != null) {
            callback.onError(platform, new IllegalStateException(platform + " client is not installed"));
        }
    }
}
