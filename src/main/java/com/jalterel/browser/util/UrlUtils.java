/*
 * Classifies typed text and builds a SearchHistoryEntity that records the text, whether it was
 * taken as an address or a search word, the page to load and when it was typed. A search page is
 * the search_page_url string resource followed by the encoded words.
 */
package com.jalterel.browser.util;

import android.net.Uri;
import android.util.Patterns;

import com.jalterel.browser.R;
import com.jalterel.browser.model.search.SearchHistoryEntity;
import com.jalterel.browser.ui.UserSession;

/**
 * Tells an address from a search word, and turns what was typed into the page to open.
 */
public class UrlUtils {
    /** SearchHistoryEntity types: a search word, an address. */
    public static final int TYPE_KEYWORD = 1;
    public static final int TYPE_URL = 2;

    /** An address is one word with a scheme, or a host name such as "example.com/a". */
    public static boolean isUrl(String text) {
        // Any whitespace makes the text a search, so "news today" is never an address.
        if (text == null || text.isEmpty() || text.matches(".*\\s.*")) {
            return false;
        }
        return text.contains("://") || Patterns.WEB_URL.matcher(text).matches();
    }

    /**
     * An address opens as it is ("http://" is added when it has no scheme); anything else is a
     * search on the search page.
     */
    public static SearchHistoryEntity toSearchHistory(String text) {
        SearchHistoryEntity entity = new SearchHistoryEntity();
        entity.keyword = text;
        if (isUrl(text)) {
            entity.type = TYPE_URL;
            entity.url = text.contains("://") ? text : "http://" + text;
        } else {
            entity.type = TYPE_KEYWORD;
            // Uri.encode percent-escapes the words, so "a b" becomes "a%20b".
            entity.url = UserSession.application.getString(R.string.search_page_url) + Uri.encode(text);
        }
        entity.createTime = System.currentTimeMillis();
        return entity;
    }
}
