/*
 * Loads paged news lists, article details and article rewards for the news view. refreshNews and
 * loadMoreNews set the shared isRefresh and pageIndex fields and then call loadNewsList.
 * loadNewsList sends the current page and advances it only after a non-empty answer.
 */
package com.jalterel.browser.presenter;

import com.jalterel.browser.api.ApiFactory;
import com.jalterel.browser.api.ExceptionHandle;
import com.jalterel.browser.rx.ErrorHandlingSubscriber;
import com.jalterel.browser.view.news.NewsView;
import com.jalterel.browser.model.BaseEntity;
import com.jalterel.browser.model.RewardEntity;
import com.jalterel.browser.model.news.NewsDetialEntity;
import com.jalterel.browser.model.news.NewsListEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.CryptoUtil;
import com.jalterel.browser.util.JsonUtils;
import com.jalterel.browser.util.SignatureUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;

/**
 * 主页新闻模块
 */

public class NewsPresenter extends BasePresenter<NewsView> {
    /**
     * Read when an answer arrives, not when the request is made, so it reflects the most recent
     * refreshNews or loadMoreNews call; it is passed to getNewsList along with the articles.
     */
    private boolean isRefresh = true;
    private int pageCount = 0;
    /**
     * Page number sent with the next list request; it starts at 0 and grows by one per non-empty
     * answer.
     */
    private int pageIndex = 0;

    /**
     * 加载新闻列表
     */
    private void loadNewsList(int cid) {
        if (isViewAttached()) {
            Observable<NewsListEntity> observable = apiService.api.getNewsList(ApiFactory.getAppKey(), String.valueOf(cid), String.valueOf(pageIndex));
            subscribe(observable, new ErrorHandlingSubscriber<NewsListEntity>() {
                @Override
                public void onNext(NewsListEntity newsList) {
                    // An empty article map leaves pageIndex unchanged and shows a toast, so the
                    // same page is asked for again next time.
                    if (newsList.articles.size() > 0) {
                        if (isViewAttached()) {
                            List articleList = new ArrayList<>();
                            // Articles are taken in the iteration order of the returned map, and
                            // the keys are dropped.
                            for (Map.Entry entry : newsList.articles.entrySet()) {
                                articleList.add(entry.getValue());
                            }
                            // Example: a refresh sends page 0 and moves to 1; two loadMoreNews
                            // calls then send 1 and 2, leaving 3.
                            pageIndex++;
                            getView().getNewsList(isRefresh, articleList);
                        }

                    } else {
                        getView().showToast("服务器连接异常");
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
                        // Errors leave pageIndex as it was.
                        getView().showErr(throwable.code, throwable.message);
                    }
                }
            });
        }
    }

    /**
     * 刷新新闻列表
     */
    public void refreshNews(int cid) {
        isRefresh = true;
        // Resetting to 0 before the load makes a refresh start again from the first page.
        pageIndex = 0;
        loadNewsList(cid);
    }

    /**
     * 加载更多新闻
     */
    public void loadMoreNews(int cid) {
        isRefresh = false;
        // Keeps pageIndex, so the request asks for the page after the last non-empty one.
        loadNewsList(cid);
    }


    /**
     * 文章打赏
     */
    public void rewardArticle(String articleId) {
        if (isViewAttached()) {
            Map<String, String> params = new HashMap<>();
            params.put("articleid", articleId);
            params.put("token", UserSession.getUserToken());
            params.put("type", "4");
            // Signed the same way as the other rewards, with type "4": sign is hashed from
            // articleid, token and type before it is put into the map.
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
                            // The whole RewardEntity goes to the view on 200; any other code shows
                            // the server message.
                            getView().rewardSuccess(response.data);
                        } else {
                            getView().showToast(response.msg);
                        }
                    }
                }
            });
        }
    }

    /**
     * 加载新闻详情
     */
    public void loadNewsDetail(String articleId) {
        if (isViewAttached()) {
            Observable<NewsDetialEntity> observable = apiService.api.getNewsDetail(articleId);
            subscribe(observable, new ErrorHandlingSubscriber<NewsDetialEntity>() {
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
                public void onNext(NewsDetialEntity detail) {
                    if (isViewAttached()) {
                        // A null detail is skipped without telling the view.
                        if (detail != null) {
                            getView().newsDetial(detail);
                        }
                    }
                }
            });
        }
    }

}
