/*
 * A collected news item that can be stored and listed again later.
 */
package com.jalterel.browser.model.collection;

/**
 * A collected news item (type 1 = news); newsId tells one item from another.
 */
public class CollectionEntity {
    /**
     * A boxed Long, so it can stay null until the row has a key.
     */
    public Long id;
    public String newsId;
    public String title;
    public String url;
    public String cover;
    public String categore;
    public int type;
    public long time;

    public CollectionEntity() {
    }

    public void setTime(long time) {
        this.time = time;
    }
}
