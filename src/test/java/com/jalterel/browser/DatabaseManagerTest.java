/*
 * Exercises DatabaseManager's rules for duplicates against a fresh database opened before each
 * test. Users are matched by token, bookmarks by URL and title together, and search history by
 * keyword, while navigation bars are replaced as a whole.
 */
package com.jalterel.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jalterel.browser.model.collection.BookMarkEntity;
import com.jalterel.browser.model.init.NavBarEntity;
import com.jalterel.browser.model.search.SearchHistoryEntity;
import com.jalterel.browser.model.user.UserEntity;
import com.jalterel.browser.util.DatabaseManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    private DatabaseManager db;

    @Before
    public void setUp() throws Exception {
        db = TestDatabase.open();
    }

    @Test
    public void savedUserIsFoundByTokenWithAnAccountUnderItsId() {
        UserEntity user = new UserEntity();
        user._id = 7L;
        user.token = "token-7";
        user.nickname = "first";
        db.saveUser(user);

        // This user has no _id and a token that is already saved, so saveUser updates that user
        // rather than adding one: the row keeps id 7 and takes the new nickname.
        UserEntity again = new UserEntity();
        again.token = "token-7";
        again.nickname = "second";
        db.saveUser(again);

        UserEntity found = db.getUserByToken("token-7");
        assertEquals(Long.valueOf(7L), found._id);
        assertEquals("second", found.nickname);
        // Saving a user also leaves an account under the user's id.
        assertNotNull(db.getAccount(7L));
        // An unknown token gives null, not an empty user.
        assertNull(db.getUserByToken("other"));
    }

    @Test
    public void bookmarkWithTheSameUrlAndTitleIsRefused() {
        assertTrue(db.addBookMark(bookmark("https://a.example/", "A")));
        // The same URL and title is refused; the same URL with another title is accepted, so two
        // rows remain.
        assertFalse(db.addBookMark(bookmark("https://a.example/", "A")));
        assertTrue(db.addBookMark(bookmark("https://a.example/", "B")));
        assertEquals(2, db.getBookMarks().size());
    }

    @Test
    public void searchHistoryReusesTheRowOfTheSameKeyword() {
        SearchHistoryEntity first = new SearchHistoryEntity();
        first.keyword = "weather";
        first.url = "https://s.example/?q=weather";
        db.saveSearchHistory(first);
        SearchHistoryEntity second = new SearchHistoryEntity();
        second.keyword = "weather";
        second.url = "https://s.example/?q=weather&p=2";
        db.saveSearchHistory(second);

        // The second save with this keyword leaves one row, still under the first entry's id.
        assertEquals(1, db.getSearchHistory().size());
        assertEquals(first.id, db.getSearchHistory().get(0).id);
    }

    @Test
    public void navBarsAreReplacedButKeptWhenTheNewListIsEmpty() {
        db.saveNavBars(Arrays.asList(new NavBarEntity(null, "i1", "one", "r1"), new NavBarEntity(null, "i2", "two", "r2")));
        // A non-empty list replaces the old rows, so one is left, with the title passed third to
        // the constructor.
        db.saveNavBars(Collections.singletonList(new NavBarEntity(null, "i3", "three", "r3")));
        assertEquals(1, db.getNavBars().size());
        assertEquals("three", db.getNavBars().get(0).title);

        // An empty list deletes nothing.
        db.saveNavBars(Collections.<NavBarEntity>emptyList());
        assertEquals(1, db.getNavBars().size());
    }

    private static BookMarkEntity bookmark(String url, String title) {
        BookMarkEntity entity = new BookMarkEntity();
        entity.url = url;
        entity.title = title;
        return entity;
    }
}
