/*
 * Groups a ColumnsEntity, a string-keyed map of NewsEntity records and a categories string, with
 * no logic.
 */
package com.jalterel.browser.model.news;

import java.util.Map;

public class NewsListEntity {

    public ColumnsEntity columns;
    public Map<String,NewsEntity> articles;
    public String categories;

    /**
     * Non-static inner class, so each instance needs an enclosing NewsListEntity.
     */
    public class ColumnsEntity{

        public int type;
        public int sourceId;
        public String link;
        public String description;
        public int columnId;
        public int articleCount;
        public String title;
        public String icons;
        public long iconUpdateTime;
        public int columnGroup;
        public int columnStyle;
        public int subscriptionRequired;

    }
}
