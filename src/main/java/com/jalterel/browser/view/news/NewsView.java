/*
 * Adds callbacks for a list of NewsEntity items with an isRefresh flag, for a RewardEntity, and
 * for the NewsDetialEntity of one article.
 */
package com.jalterel.browser.view.news;

import com.jalterel.browser.model.RewardEntity;
import com.jalterel.browser.model.news.NewsDetialEntity;
import com.jalterel.browser.model.news.NewsEntity;
import com.jalterel.browser.view.BaseView;
import java.util.List;

/**
 * The news list and the article screen.
 */
public interface NewsView extends BaseView {
    void getNewsList(boolean isRefresh, List<NewsEntity> data);

    void rewardSuccess(RewardEntity entity);

    void newsDetial(NewsDetialEntity entity);
}
