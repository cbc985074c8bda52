/*
 * Adds two callbacks: one for a finished edit and one delivering the BookMarkEntity list.
 */
package com.jalterel.browser.view.collection;

import com.jalterel.browser.model.collection.BookMarkEntity;
import com.jalterel.browser.view.BaseView;
import java.util.List;

/**
 * Bookmarks: the list and the edit screen.
 */
public interface BookMarkView extends BaseView {
    void editSuccess();

    void getBookMarkList(List<BookMarkEntity> list);
}
