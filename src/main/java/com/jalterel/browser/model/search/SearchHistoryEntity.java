/*
 * One entry of the search history list.
 */
package com.jalterel.browser.model.search;

/**
 * A past search (type 1 = keyword) or an opened url.
 */
public class SearchHistoryEntity {
    public Long id;
    public String keyword;
    public String url;
    public int type;
    public long createTime;

    public SearchHistoryEntity() {
    }
}
