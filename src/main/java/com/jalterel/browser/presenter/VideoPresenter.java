/*
 * Loads video lists and details and pays video rewards for the video view. refreshVideos and
 * loadMoreVideos set the shared isRefresh flag and call loadVideoList with a channel id and a
 * page. Unlike the news presenter, it keeps no page counter, so the caller supplies the page. Each
 * listed video gets its play and thumbnail addresses built from fixed prefixes before the list is
 * handed on.
 */
package com.jalterel.browser.presenter;

import com.jalterel.browser.api.ApiFactory;
import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.rx.ErrorHandlingSubscriber;
import com.jalterel.browser.view.video.VideoDetialView;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.model.RewardEntity;
import com.jalterel.browser.model.video.VideoEntity;
import com.jalterel.browser.model.video.VideoListEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.CryptoUtil;
import com.jalterel.browser.util.JsonUtils;
import com.jalterel.browser.util.SignatureUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * 主页-视频模块
 */

public class VideoPresenter extends BasePresenter<VideoDetialView> {

    /**
     * Read in onNext when the answer arrives, and passed to getVideoList beside the videos.
     */
    private boolean isRefresh = true;

    /**
     * 加载视频列表
     */
    private void loadVideoList(String... params) {
        if (isViewAttached()) {
            // params must hold at least two values, channel id first and page second; fewer throws
            // ArrayIndexOutOfBoundsException.
            Observable<VideoListEntity> observable = apiService.api.getVideoList(ApiFactory.getAppKey(), params[0], params[1]);
            subscribe(observable, new ErrorHandlingSubscriber<VideoListEntity>() {

                @Override
                public void onNext(VideoListEntity videoList) {
                    if (isViewAttached()) {
                        List<VideoEntity> data = new ArrayList<>();
                        // Each entry's key is dropped; the value is changed in place with both
                        // addresses and then collected.
                        for (Map.Entry<String, VideoEntity> entry : videoList.articles.entrySet()) {
                            VideoEntity video = entry.getValue();
                            // The play address uses whichever media key the set yields first, so
                            // with several media entries the choice follows the map's iteration
                            // order; an empty media map throws NoSuchElementException.
                            Set mediaKeys = video.medias.keySet();
                            video.palyUrl = "https://appvideo.www.gov.cn/gov/" + video.medias.get(mediaKeys.iterator().next()).file;
                            // The thumbnail is always the entry under key "1"; a missing key fails
                            // when file is read.
                            video.thumbImg = "http://app.www.gov.cn/govdata/gov/" + video.thumbnails.get("1").file;
                            data.add(video);
                        }
                        getView().getVideoList(isRefresh, data);
                    }
                }

                @Override
                public void onComplete() {
                    if (isViewAttached()) {

                    }
                }

                @Override
                public void handleError(ExceptionHandle.ResponeThrowable throwable) {
                    if (isViewAttached()) {
                        getView().showErr(throwable.code, throwable.message);
                    }
                }
            });
        }
    }

    /**
     * 刷新视频列表
     */
    public void refreshVideos(String cid) {
        isRefresh = true;
        // A refresh always asks for page "0".
        loadVideoList(cid, "0");
    }

    /**
     * 加载更多视频
     */
    public void loadMoreVideos(int pageIndex, String cid) {
        isRefresh = false;
        // String.valueOf on the String cid returns it unchanged, or the text "null" for null.
        loadVideoList(String.valueOf(cid), String.valueOf(pageIndex));
    }


    /**
     * 加载视频详情
     */
    public void loadVideoDetail(String... params) {
        if (isViewAttached()) {
            // Only params[0] is sent; errors reach showErr.
            Observable<VideoListEntity> observable = apiService.api.getVideoDetail(params[0]);
            subscribe(observable, new ErrorHandlingSubscriber<VideoListEntity>() {

                @Override
                public void onNext(VideoListEntity videoList) {
                    if (isViewAttached()) {
                    }
                }

                @Override
                public void onComplete() {
                    if (isViewAttached()) {

                    }
                }

                @Override
                public void handleError(ExceptionHandle.ResponeThrowable throwable) {
                    if (isViewAttached()) {
                        getView().showErr(throwable.code, throwable.message);
                    }
                }
            });
        }
    }

    /**
     * 视频打赏
     */
    public void rewardVideo(String articleId) {
        if (isViewAttached()) {
            Map<String, String> params = new HashMap<>();
            params.put("articleid", articleId);
            params.put("token", UserSession.getUserToken());
            params.put("type", "5");
            // Signed like the other rewards, with type "5" and the signature hashed before sign
            // joins the map.
            params.put("sign", SignatureUtils.toHex(CryptoUtil.digest(SignatureUtils.buildSignString(params).getBytes())));
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), JsonUtils.toJson(params));

            Observable<BaseEntity<RewardEntity>> observable = apiService.api.reward(body);

            subscribe(observable, new ErrorHandlingSubscriber<BaseEntity<RewardEntity>>() {
                @Override
                public void handleError(ExceptionHandle.ResponeThrowable throwable) {
                    if (isViewAttached()) {
                        getView().showErr(throwable.code, throwable.message);
                    }
                }

                @Override
                public void onComplete() {
                    if (isViewAttached()) {

                    }
                }

                @Override
                public void onNext(BaseEntity<RewardEntity> response) {
                    if (isViewAttached()) {
                        if (response.code == 200) {
                            // On 200 the whole RewardEntity goes to the view; other codes show the
                            // server message.
                            getView().rewardSuccess(response.data);

                        } else {
                            getView().showToast(response.msg);
                        }
                    }
                }
            });
        }
    }
}
