/*
 * Callbacks that hand the search page what it shows: the stored search history, the hot words, and
 * the suggestions, which arrive as a list of untyped Objects.
 */
package com.jalterel.browser.view.search;

import com.jalterel.browser.model.search.HotWordEntity;
import com.jalterel.browser.model.search.SearchHistoryEntity;
import com.jalterel.browser.view.BaseView;
import java.util.List;

/**
 * The search page.
 */
public interface SearchView extends BaseView {
    void showSearchHistory(List<SearchHistoryEntity> histories);

    void showHotWords(List<HotWordEntity> words);

    void showSuggestions(List<Object> suggestions);
}
