/*
 * Event value pairing a read news item with its list position; the constructor takes position
 * first.
 */
package com.jalterel.browser.model.event;

import com.jalterel.browser.model.news.NewsEntity;

/**
 * 新闻阅读奖励
 */

public class NewsRewardEvent {
    public NewsEntity newsEntity;//阅读的新闻信息
    public int position;

    public NewsRewardEvent(int position, NewsEntity newsEntity) {
        this.newsEntity = newsEntity;
        this.position = position;
    }

}
