/*
 * Adds a single callback that receives the HistoryEntity list to show.
 */
package com.jalterel.browser.view.collection;

import com.jalterel.browser.model.collection.HistoryEntity;
import com.jalterel.browser.view.BaseView;
import java.util.List;

/**
 * Browsing history.
 */
public interface HistoryView extends BaseView {
    void setHistory(List<HistoryEntity> list);
}
