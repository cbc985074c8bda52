/*
 * Callback receiving a tapped news item with its list position.
 */
package com.jalterel.browser.ui.adapter.news;

import com.jalterel.browser.model.news.NewsEntity;

public interface OnNewsItemClickListener {
	void onNewsItemClick(int itemPosition, NewsEntity news);
}
