/*
 * Clears DatabaseManager's static instance and the DAO statics by reflection, so the next
 * getInstance builds a new manager and session instead of reusing the previous test's. The fields
 * must be cleared before getInstance is called.
 */
package com.jalterel.browser;

import com.jalterel.browser.ui.ElephantApplicationLike;
import com.jalterel.browser.ui.UserSession;
import com.jalterel.browser.util.DatabaseManager;

import java.lang.reflect.Field;

/** Opens the app's database afresh for each test: the app keeps its session in statics. */
public final class TestDatabase {
    public static DatabaseManager open() throws Exception {
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ElephantApplicationLike.daoSession = null;
        ElephantApplicationLike.daoMaster = null;
        return DatabaseManager.getInstance(UserSession.context);
    }
}
