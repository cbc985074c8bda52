/*
 * Works from the DaoConfig of each DAO class, which supplies the table name and the new column
 * list. The listener owns the real schema. Only tables that existed before the upgrade get rows
 * back, so a table that is new in this schema starts empty.
 */
package com.jalterel.browser.util;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Upgrades the schema while keeping the rows of the given tables: each table is copied to a
 * temporary table, the listener drops and recreates the tables, and the columns that the old and
 * the new table share are copied back.
 */
public class MigrationHelper {

    /**
     * migrate calls onDropTables with ifExists true and then onCreateTables with ifNotExists
     * false, so every table is made afresh.
     */
    public interface MigrationListener {
        void onCreateTables(Database db, boolean ifNotExists);

        void onDropTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, MigrationListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> configs = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            configs.add(new DaoConfig(db, daoClass));
        }
        List<String> saved = new ArrayList<>();
        for (DaoConfig config : configs) {
            if (tableExists(db, config.tablename)) {
                // A _TEMP table left behind by an earlier run that stopped halfway would make the
                // CREATE fail, so it is dropped first.
                db.execSQL("DROP TABLE IF EXISTS \"" + config.tablename + "_TEMP\"");
                db.execSQL("CREATE TEMPORARY TABLE \"" + config.tablename + "_TEMP\" AS SELECT * FROM \""
                        + config.tablename + "\"");
                saved.add(config.tablename);
            }
        }
        listener.onDropTables(db, true);
        listener.onCreateTables(db, false);
        for (DaoConfig config : configs) {
            // A table that did not exist before has nothing to restore and keeps whatever the
            // listener created.
            if (!saved.contains(config.tablename)) {
                continue;
            }
            String temp = config.tablename + "_TEMP";
            List<String> oldColumns = columns(db, temp);
            List<String> common = new ArrayList<>();
            // Only columns present in both schemas are copied, so a new column takes its default
            // and a removed one is lost. For example, with old columns _id, TITLE, URL and new
            // columns _id, TITLE, ICON, the insert lists "_id","TITLE".
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    common.add("\"" + column + "\"");
                }
            }
            // When no column survives, the new table stays empty, but the temporary table is still
            // dropped.
            if (!common.isEmpty()) {
                String list = TextUtils.join(",", common);
                db.execSQL("INSERT INTO \"" + config.tablename + "\" (" + list + ") SELECT " + list
                        + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows, but the cursor still reports the column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return Arrays.asList(cursor.getColumnNames());
        } finally {
            cursor.close();
        }
    }
}
