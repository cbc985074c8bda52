/*
 * Plain holder of string, long and int fields plus a string-keyed map of NewsEntity records, with
 * no logic.
 */
package com.jalterel.browser.model.news;

import java.util.Map;

public class NewsDetialEntity {

    public String content;
    public String title;
    public String source;
    public String keywords;
    public String uperId;
    public long publishTime;
    public int typeId;
    public long articleId;

    public Map<String,NewsEntity> relatedArticles;
}
