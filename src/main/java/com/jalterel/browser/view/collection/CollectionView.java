/*
 * Adds a single callback that receives the CollectionEntity list to show.
 */
package com.jalterel.browser.view.collection;

import com.jalterel.browser.model.collection.CollectionEntity;
import com.jalterel.browser.view.BaseView;
import java.util.List;

/**
 * Collected news.
 */
public interface CollectionView extends BaseView {
    void setCollections(List<CollectionEntity> collections);
}
