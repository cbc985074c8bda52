/*
 * Opens the greenDAO database and, when the schema version changes, hands each table's DAO class
 * to MigrationHelper along with callbacks that create or drop all tables through DaoMaster. The
 * constructor accepts a cursor factory but passes only the context and database name to the parent
 * helper. Because onUpgrade is overridden, the parent helper's own upgrade handling does not run.
 * A new entity table must be added to the DAO list below before the migration step will be given
 * it.
 */
package com.jalterel.browser.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.jalterel.greendao.gen.AccountEntityDao;
import com.jalterel.greendao.gen.BookMarkEntityDao;
import com.jalterel.greendao.gen.CollectionEntityDao;
import com.jalterel.greendao.gen.DaoMaster;
import com.jalterel.greendao.gen.HistoryEntityDao;
import com.jalterel.greendao.gen.InviteSettingEntityDao;
import com.jalterel.greendao.gen.NavBarEntityDao;
import com.jalterel.greendao.gen.ReadConfigEntityDao;
import com.jalterel.greendao.gen.SearchConfigEntityDao;
import com.jalterel.greendao.gen.SearchHistoryEntityDao;
import com.jalterel.greendao.gen.TasksManagerModelDao;
import com.jalterel.greendao.gen.TodayWeatherEntityDao;
import com.jalterel.greendao.gen.UserEntityDao;

import org.greenrobot.greendao.database.Database;

public class DatabaseHelper extends DaoMaster.DevOpenHelper {
    /**
     * Creates a new database helper. The cursor factory is not used.
     */
    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name);
    }


    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // The listener lets the migration step create and drop tables without knowing the entity
        // classes. The ifNotExists and ifExists flags go to DaoMaster unchanged, so the migration
        // decides whether existing tables are tolerated.
        MigrationHelper.migrate(db, new MigrationHelper.MigrationListener() {
            @Override
            public void onCreateTables(Database database, boolean ifNotExists) {
                DaoMaster.createAllTables(database, ifNotExists);
            }

            @Override
            public void onDropTables(Database database, boolean ifExists) {
                DaoMaster.dropAllTables(database, ifExists);
            }
        }, TasksManagerModelDao.class
                , BookMarkEntityDao.class
                , CollectionEntityDao.class
                , HistoryEntityDao.class
                , SearchHistoryEntityDao.class
                , TodayWeatherEntityDao.class
                , UserEntityDao.class
                , ReadConfigEntityDao.class
                , InviteSettingEntityDao.class
                , NavBarEntityDao.class
                , SearchConfigEntityDao.class
                , AccountEntityDao.class);
    }
}
