package com.jalterel.browser.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.jalterel.browser.Await;
import com.jalterel.browser.Launch;
import com.jalterel.browser.model.news.NewsEntity;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.fragment.home.NewsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsDetialActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Launch.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aTappedNewsItemOpensItsArticleFromTheServer() throws Exception {
        MainActivity home = Launch.toHome();
        NewsFragment news = Launch.newsPage(home);
        Await.until(() -> news.mRecyclerView.getChildCount() > 0);
        RecyclerView list = news.mRecyclerView;
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent opened = shadowOf(home).getNextStartedActivity();
        NewsEntity tapped = opened.getExtras().getParcelable("NEWS_ENTITY_KEY");
        NewsDetialActivity article = Robolectric.buildActivity(NewsDetialActivity.class, opened).setup().get();
        Await.until(() -> article.detailEntity != null);
        assertEquals(tapped.title, article.detailEntity.title);
        assertTrue(article.detailEntity.content.length() > 0);
        Await.until(() -> article.adapter.getItems().size() > 0);
    }
}
