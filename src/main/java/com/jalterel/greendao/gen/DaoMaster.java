/*
 * Ties the database schema to its DAOs. Static helpers create or drop every table, and the
 * constructor registers each DAO class so the master holds one config per table. Sessions are
 * built from those configs. OpenHelper creates all tables when the database is new, while
 * DevOpenHelper handles a version change by dropping and recreating everything, which deletes all
 * stored rows.
 */
package com.jalterel.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this number sends an existing database through onUpgrade the next time it is opened.
     * With DevOpenHelper, that drops and recreates all twelve tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Every DAO registered in the constructor has a matching create call here and a drop call
        // below, so a new table needs all three.
        TasksManagerModelDao.createTable(db, ifNotExists);
        NavBarEntityDao.createTable(db, ifNotExists);
        ReadConfigEntityDao.createTable(db, ifNotExists);
        SearchConfigEntityDao.createTable(db, ifNotExists);
        InviteSettingEntityDao.createTable(db, ifNotExists);
        CollectionEntityDao.createTable(db, ifNotExists);
        HistoryEntityDao.createTable(db, ifNotExists);
        BookMarkEntityDao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
        AccountEntityDao.createTable(db, ifNotExists);
        SearchHistoryEntityDao.createTable(db, ifNotExists);
        TodayWeatherEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        TasksManagerModelDao.dropTable(db, ifExists);
        NavBarEntityDao.dropTable(db, ifExists);
        ReadConfigEntityDao.dropTable(db, ifExists);
        SearchConfigEntityDao.dropTable(db, ifExists);
        InviteSettingEntityDao.dropTable(db, ifExists);
        CollectionEntityDao.dropTable(db, ifExists);
        HistoryEntityDao.dropTable(db, ifExists);
        BookMarkEntityDao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
        AccountEntityDao.dropTable(db, ifExists);
        SearchHistoryEntityDao.dropTable(db, ifExists);
        TodayWeatherEntityDao.dropTable(db, ifExists);
    }

    /**
     * Wraps a plain SQLiteDatabase in StandardDatabase and continues in the other constructor.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration builds the per-DAO config that newSession passes on as daoConfigMap. A DAO
        // left out would have no config in any session.
        registerDaoClass(TasksManagerModelDao.class);
        registerDaoClass(NavBarEntityDao.class);
        registerDaoClass(ReadConfigEntityDao.class);
        registerDaoClass(SearchConfigEntityDao.class);
        registerDaoClass(InviteSettingEntityDao.class);
        registerDaoClass(CollectionEntityDao.class);
        registerDaoClass(HistoryEntityDao.class);
        registerDaoClass(BookMarkEntityDao.class);
        registerDaoClass(UserEntityDao.class);
        registerDaoClass(AccountEntityDao.class);
        registerDaoClass(SearchHistoryEntityDao.class);
        registerDaoClass(TodayWeatherEntityDao.class);
    }

    /** A session with a Session identity scope, so each row is one cached object. */
    public DaoSession createSession() {
        return newSession(IdentityScopeType.Session);
    }

    /**
     * Same as createSession: the no-argument form uses the Session identity scope.
     */
    public DaoSession newSession() {
        return createSession();
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is enough here because onCreate runs only for a newly created database, which
            // has no tables yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops with IF EXISTS so that a table missing from the old schema does not fail the
            // upgrade. The old and new version numbers are not consulted.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
