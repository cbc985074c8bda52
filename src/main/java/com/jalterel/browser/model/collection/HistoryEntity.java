/*
 * One row of browsing history.
 */
package com.jalterel.browser.model.collection;

/**
 * A visited page (type 1 = news, 3 = link), one row per url.
 */
public class HistoryEntity {
    public Long id;
    public String title;
    public String url;
    public long time;
    public int type;
    public String nvId;
    /**
     * MainActivity's page rows set only type, url and title before saving.
     */
    public String category;

    public HistoryEntity() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
