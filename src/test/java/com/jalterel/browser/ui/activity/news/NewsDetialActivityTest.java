/*
 * Robolectric tests of NewsDetialActivity: opening an article from the feed, the collect toggle,
 * the day/night brightness switch, the timed reading reward and the WeChat share poster. Each test
 * runs against a StubServer that setUp starts and tearDown stops. firstArticle builds the intent
 * for a fixed article, open waits until the article's detail has loaded, and menuItem taps an
 * entry in the article's popup menu. Because the main looper is paused, tests idle it, or advance
 * it by a set time, after clicks whose work is posted.
 */
package com.jalterel.browser.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalterel.browser.Await;
import com.jalterel.browser.Launch;
import com.jalterel.browser.NotifiedRows;
import com.jalterel.browser.R;
import com.jalterel.browser.RecordedShare;
import com.jalterel.browser.model.news.NewsEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.fragment.home.NewsFragment;
import com.jalterel.browser.util.DatabaseManager;
import com.jalterel.browser.util.SpUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
        // A second of looper time lets the row's click start the article screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent opened = shadowOf(home).getNextStartedActivity();
        NewsEntity tapped = opened.getExtras().getParcelable("NEWS_ENTITY_KEY");
        // Created only, so NotifiedRows sees the related rows arrive.
        ActivityController<NewsDetialActivity> controller = Robolectric.buildActivity(NewsDetialActivity.class, opened).create();
        NotifiedRows rows = NotifiedRows.of(controller.get().adapter);
        NewsDetialActivity article = controller.start().postCreate(null).resume().visible().get();
        Await.until(() -> article.detailEntity != null);
        assertEquals(tapped.title, article.detailEntity.title);
        assertTrue(article.detailEntity.content.length() > 0);
        Await.until(() -> article.adapter.getItems().size() > 0);
        // The related row came with the first related articles, and the list was told of it too.
        assertEquals(article.adapter.getItemCount(), rows.count());
    }

    @Test
    public void theCollectButtonAddsTheArticleToTheCollectionsAndASecondTapRemovesIt() throws Exception {
        NewsDetialActivity article = open(firstArticle());
        DatabaseManager db = DatabaseManager.getInstance(UserSession.context);
        article.btnCollect.performClick();
        // The collected entry carries firstArticle's title, and the button's selected state
        // follows it both ways.
        assertEquals("江城社区食堂开业", db.getCollections().get(0).title);
        assertTrue(article.btnCollect.isSelected());

        Thread.sleep(1100); // the bottom bar lets one tap through per second
        article.btnCollect.performClick();
        assertTrue(db.getCollections().isEmpty());
        assertFalse(article.btnCollect.isSelected());
    }

    @Test
    public void dayNightFlipsTheBrightnessPreference() throws Exception {
        NewsDetialActivity article = open(firstArticle());
        menuItem(article, R.id.btn_day_night);
        // BRIGHTNESS defaults to 120. The first tap stores 30 and sets the window to 30/255, about
        // 0.118, and the second tap stores 120 again.
        assertEquals(30, SpUtils.get(article, "BRIGHTNESS", 120));
        assertEquals(30 / 255f, article.getWindow().getAttributes().screenBrightness, 0.001f);
        Thread.sleep(1100); // the bottom bar lets one tap through per second
        menuItem(article, R.id.btn_day_night);
        assertEquals(120, SpUtils.get(article, "BRIGHTNESS", 120));
    }

    @Test
    public void theReadingRewardIsPaidAndUpdatesTheNewsRow() throws Exception {
        MainActivity home = Launch.toHome();
        Launch.logIn("union-reader");
        NewsFragment news = Launch.newsPage(home);
        Await.until(() -> news.mRecyclerView.getChildCount() > 0);
        // Records the start position of each change notification, so the test can tell which feed
        // row was updated.
        final List<Integer> changedRows = new ArrayList<>();
        news.mRecyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                changedRows.add(positionStart);
            }
        });

        // Row 1 is tapped so the update can be told apart from row 0.
        news.mRecyclerView.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NewsDetialActivity article = open(shadowOf(home).getNextStartedActivity());
        assertEquals(View.VISIBLE, article.flRewardProgress.getVisibility());
        // Twenty seconds of looper time run out the reading progress shown above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("阅读奖励 +10 大象币", ShadowToast.getTextOfLatestToast());
        assertEquals("application/json; charset=utf-8", server.receivedContentType("reward"));
        assertEquals(View.GONE, article.flRewardProgress.getVisibility());
        // Exactly one change, at position 1, the tapped row.
        assertEquals(1, changedRows.size());
        assertEquals(1, (int) changedRows.get(0));
    }

    @Test
    @Config(shadows = {RecordedShare.class, RecordedShare.Image.class})
    public void pickingWeChatOnTheShareBoardBuildsThePosterAndSharesIt() throws Exception {
        // The recorded image is static, so it is cleared in case a previous test left one.
        RecordedShare.image = null;
        Launch.toHome();
        NewsDetialActivity article = open(firstArticle());
        menuItem(article, R.id.btn_share);
        // Item 0 of the share board is WeChat.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SHARE_MEDIA.WEIXIN, RecordedShare.platform);
        Bitmap poster = RecordedShare.image;
        Bitmap template = BitmapFactory.decodeStream(article.getAssets().open("share_template.png"));
        // The poster keeps the template's width but differs from it, which shows it was drawn on.
        assertEquals(template.getWidth(), poster.getWidth());
        assertFalse(template.sameAs(poster));
    }

    /** Opens the feed's first article, as a tap on its row does. */
    public static Intent firstArticle() {
        // A fixed article id, column, title and path; its title is the one the collect test
        // expects.
        NewsEntity entity = new NewsEntity();
        entity.articleId = 100001;
        entity.columnId = 475;
        entity.title = "江城社区食堂开业";
        entity.shareUrl = "http://news.example.cn/202405/20/100001.html";
        entity.path = "202405/20/475/100001/article.json";
        return new Intent(RuntimeEnvironment.getApplication(), NewsDetialActivity.class)
                .putExtra("NEWS_ENTITY_KEY", entity);
    }

    /** Opens an article and waits for its detail from the server. */
    public static NewsDetialActivity open(Intent intent) throws Exception {
        NewsDetialActivity article = Robolectric.buildActivity(NewsDetialActivity.class, intent).setup().get();
        // Returns once the detail has come back from the server; callers can read detailEntity
        // right away.
        Await.until(() -> article.detailEntity != null);
        return article;
    }

    /** Opens the article's menu and taps one of its items. */
    private static void menuItem(NewsDetialActivity article, int id) {
        article.btnMenu.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is a popup window, so it is found through the application's latest popup and
        // not in the activity's views.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
