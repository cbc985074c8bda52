/*
 * Tests HistoryActivity's bookmark and history pages with Robolectric. Entries are made through
 * the app's own screens, by reading a news article through NewsDetialActivityTest or by saving in
 * EditBookmarkActivity. A fresh HistoryActivity is then built, and page() switches its ViewPager
 * and waits for that page's list to fill. The tests tap rows to reopen entries, enter edit mode
 * with the title bar's btn_right, and delete through deletePicked, checking the DatabaseManager
 * tables afterwards. As used here, page 0 lists bookmarks and page 2 lists history.
 */
package com.jalterel.browser.ui.activity.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalterel.browser.Await;
import com.jalterel.browser.Launch;
import com.jalterel.browser.R;
import com.jalterel.browser.model.collection.HistoryEntity;
import com.jalterel.browser.model.news.NewsEntity;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.ui.activity.MainActivity;
import com.jalterel.browser.ui.activity.news.NewsDetialActivity;
import com.jalterel.browser.ui.activity.news.NewsDetialActivityTest;
import com.jalterel.browser.ui.adapter.history.HistoryAdapter;
import com.jalterel.browser.util.DatabaseManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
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
    public void aReadArticleShowsInHistoryAndReopens() throws Exception {
        Intent read = NewsDetialActivityTest.firstArticle();
        // Keeps the article's entity so the history row's title can be compared with it.
        NewsEntity entity = read.getParcelableExtra("NEWS_ENTITY_KEY");
        NewsDetialActivityTest.open(read);

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = page(history, 2);
        assertEquals(entity.title, text(list.getChildAt(0), R.id.tv_title));
        list.getChildAt(0).performClick();

        // The reopening intent carries a NEWS_ENTITY_KEY extra rebuilt from the history record.
        Intent reopened = shadowOf(history).getNextStartedActivity();
        NewsEntity again = reopened.getExtras().getParcelable("NEWS_ENTITY_KEY");
        assertEquals(100001, again.articleId);
        // History keeps no path, so the article opens at its shareUrl and leaves "loading".
        ActivityController<NewsDetialActivity> article = Robolectric.buildActivity(NewsDetialActivity.class, reopened).setup();
        assertEquals(View.VISIBLE, article.get().findViewById(R.id.mRecyclerView).getVisibility());
        // The article activity is taken down before the test goes back to the history screen.
        article.pause().stop().destroy();

        // Deleting the picked row leaves nothing picked for the next delete.
        history.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deletes the only row, which must leave history empty and the adapter's selection
        // cleared.
        deleteFirstRow(list);
        assertTrue(DatabaseManager.getInstance(UserSession.context).getHistory().isEmpty());
        assertTrue(((HistoryAdapter) list.getAdapter()).getSelectedEntities().isEmpty());
    }

    @Test
    public void aBookmarkIsOpenedEditedAndDeleted() throws Exception {
        // An empty title with an address still saves a bookmark.
        EditBookmarkActivity add = Robolectric.buildActivity(EditBookmarkActivity.class, new Intent()
                .putExtra("title", "").putExtra("url", "http://example.org/a")).setup().get();
        add.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = page(history, 0);
        // Tapping a bookmark opens MainActivity with an ACTION_VIEW intent whose data is the
        // bookmark's address.
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://example.org/a", opened.getDataString());

        // Edit mode from the title bar, kept right after the page's view is rebuilt.
        history.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.btn_delete).getVisibility());
        // Moving to page 2 and back rebuilds page 0's view, which comes back with btn_delete
        // INVISIBLE until btn_right is tapped again.
        page(history, 2);
        // The list is looked up again from the page's current view.
        list = page(history, 0);
        assertEquals(View.INVISIBLE, ((View) list.getParent()).findViewById(R.id.btn_delete).getVisibility());
        history.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.btn_delete).getVisibility());
        View row = list.getChildAt(0);
        row.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(history).getNextStartedActivity();
        // The editor is built from the edit intent, its title is changed and saved, and its result
        // is then handed to HistoryActivity through receiveResult.
        EditBookmarkActivity editor = Robolectric.buildActivity(EditBookmarkActivity.class, edit).setup().get();
        ((TextView) editor.findViewById(R.id.et_title)).setText("Example A");
        editor.findViewById(R.id.btn_right).performClick();
        shadowOf(history).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The row shows the new title once the result is handled.
        assertEquals("Example A", text(list.getChildAt(0), R.id.tv_title));

        deleteFirstRow(list);
        assertTrue(DatabaseManager.getInstance(UserSession.context).getBookMarks().isEmpty());
    }

    @Test
    public void aPickMadeBeforeTheListReloadsIsNotDeletedWithTheNextPick() throws Exception {
        // Two articles read: the first, and the first of its related articles.
        NewsDetialActivity first = NewsDetialActivityTest.open(NewsDetialActivityTest.firstArticle());
        RecyclerView related = first.findViewById(R.id.mRecyclerView);
        // Waits for more than two items so that position 2 exists, then scrolls there so its
        // holder is bound.
        Await.until(() -> related.getAdapter().getItemCount() > 2);
        related.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        related.findViewHolderForAdapterPosition(2).itemView.performClick();
        // A full second of looper time lets the tap's start of the next article go through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Opening the started intent records the second article, which makes two history rows.
        NewsDetialActivityTest.open(shadowOf(first).getNextStartedActivity());
        assertEquals(2, DatabaseManager.getInstance(UserSession.context).getHistory().size());

        ActivityController<HistoryActivity> controller = Robolectric.buildActivity(HistoryActivity.class).setup();
        RecyclerView list = page(controller.get(), 2);
        controller.get().findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In edit mode, picks row 0 and records its title, since that row must survive.
        list.getChildAt(0).performClick();
        String kept = text(list.getChildAt(0), R.id.tv_title);
        // Coming back to the screen reloads the list with every row unchecked.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_choose)).isChecked());

        // Picks row 1 and deletes; only one row goes, so the pick made on row 0 before the reload
        // is not carried into this delete.
        list.getChildAt(1).performClick();
        deletePicked(list);
        List<HistoryEntity> left = DatabaseManager.getInstance(UserSession.context).getHistory();
        assertEquals(1, left.size());
        assertEquals(kept, left.get(0).title);
    }

    /** Shows page {@code index} of the screen and returns its list. */
    private static RecyclerView page(HistoryActivity history, int index) throws Exception {
        // Switches without smooth scrolling and idles so the fragment's view exists; a page with
        // no rows never satisfies the wait.
        history.mViewPager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        View view = history.pagerAdapter.getFragment(index).getView();
        RecyclerView list = view.findViewById(R.id.mRecyclerView);
        Await.until(() -> list.getChildCount() > 0);
        return list;
    }

    /** In edit mode: picks the first row and deletes it through the page's dialog. */
    private static void deleteFirstRow(RecyclerView list) {
        list.getChildAt(0).performClick();
        deletePicked(list);
    }

    /** In edit mode: deletes the picked rows through the page's dialog. */
    private static void deletePicked(RecyclerView list) {
        ((View) list.getParent()).findViewById(R.id.btn_delete).performClick();
        // The confirmation is a PopupWindow, reached through the application shadow's latest popup
        // window.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
