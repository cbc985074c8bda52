/*
 * Checks that ClearActivity wipes only the stores whose preference boxes are ticked when its
 * right-hand title button is pressed, and what it hands back when closed. One bookmark, one
 * history row and one search row are first written through TestDatabase's DatabaseManager, so the
 * later counts show what the activity removed. The first click uses the default boxes. The second
 * click runs after the bookmark box is ticked. The second test checks that the title bar's height
 * is scaled to the screen's width.
 */
package com.jalterel.browser.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.view.KeyEvent;

import com.jalterel.browser.R;
import com.jalterel.browser.TestDatabase;
import com.jalterel.browser.model.collection.BookMarkEntity;
import com.jalterel.browser.model.collection.HistoryEntity;
import com.jalterel.browser.model.search.SearchHistoryEntity;
import com.jalterel.browser.ui.fragment.setting.ClearFragment;
import com.jalterel.browser.util.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearActivityTest {

    @Test
    public void theDefaultsClearHistoryAndKeepBookmarksAndTheBookmarkBoxClearsThemToo() throws Exception {
        // The activity's clearing is read back through this handle, so the counts after each click
        // only change if the activity clears the same store this handle sees.
        DatabaseManager db = TestDatabase.open();
        BookMarkEntity bookmark = new BookMarkEntity();
        bookmark.title = "示例";
        bookmark.url = "https://docs.example/";
        db.addBookMark(bookmark);
        HistoryEntity history = new HistoryEntity();
        history.title = "示例";
        history.url = "https://docs.example/page";
        history.type = 3;
        db.saveHistory(history);
        SearchHistoryEntity search = new SearchHistoryEntity();
        search.keyword = "天气";
        search.url = "https://docs.example/search?q=天气";
        db.saveSearchHistory(search);

        // setup() runs the activity through create, start and resume, so the preference fragment
        // in R.id.fl_content exists by the next line.
        ClearActivity activity = Robolectric.buildActivity(ClearActivity.class).setup().get();
        ClearFragment boxes = (ClearFragment) activity.getFragmentManager().findFragmentById(R.id.fl_content);
        // The history box is expected to be ticked by default. The bookmark box is expected to be
        // unticked, which the bookmark count of 1 after the first click confirms.
        assertTrue(((CheckBoxPreference) boxes.findPreference(activity.getString(R.string.sp_clear_history))).isChecked());
        activity.btnRight.performClick();
        // Running the main looper's queued work lets the clear finish before the tables are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, db.getHistory().size());
        // Search rows go with history under the default boxes, even though only the history box is
        // checked above.
        assertEquals(0, db.getSearchHistory().size());
        assertEquals(1, db.getBookMarks().size());

        ((CheckBoxPreference) boxes.findPreference(activity.getString(R.string.sp_clear_bookmarks))).setChecked(true);
        // History and search are already empty, so the only count this second click can change is
        // the bookmark count.
        activity.btnRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, db.getBookMarks().size());

        // A volume key leaves the screen open; back closes it with the result.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // The volume key goes through dispatchKeyEvent and must not be treated as a request to
        // close.
        assertFalse(activity.isFinishing());
        // Back is sent straight to onKeyDown, which sets the result before finishing.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // DB_CHANGE is true here because rows were removed by the earlier clicks.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra(ClearActivity.DB_CHANGE, false));
    }

    @Test
    public void theTitleBarIsLaidOutAtTheDensityAdaptedToTheScreensWidth() {
        ClearActivity activity = Robolectric.buildActivity(ClearActivity.class).setup().get();
        // 48 dp at a density of the screen's width over 360 dp.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Example: on a 720 px wide screen this is 48 × 720 / 360 = 96 px. The float division and
        // Math.round match a density that need not be a whole number.
        assertEquals(Math.round(48 * width / 360f), activity.btnRight.getLayoutParams().height);
    }
}
