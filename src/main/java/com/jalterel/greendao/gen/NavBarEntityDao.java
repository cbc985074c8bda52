/*
 * Maps NavBarEntity objects to rows of a four-column SQLite table with an integer key and three
 * nullable text columns. Writes go through bindValues, which fills a prepared statement in column
 * order. Reads go through readKey and readEntity, which pull the same columns from a cursor
 * starting at a given offset. After an insert, updateKeyAfterInsert stores the new row id in _id,
 * so getKey and hasKey see it. The createTable column order, the Property ordinals, the bind
 * indices and the cursor offsets must all agree, so changing one means changing all four.
 */
package com.jalterel.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import com.jalterel.browser.model.init.NavBarEntity;

/**
 * DAO for table "NAV_BAR_ENTITY", written in the shape greenDAO 3 generates.
 */
public class NavBarEntityDao extends AbstractDao<NavBarEntity, Long> {

    public static final String TABLENAME = "NAV_BAR_ENTITY";

    /**
     * Properties of entity NavBarEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bound at parameter n + 1 and read at cursor offset + n. For example, title
         * (ordinal 2) binds at index 3 and reads at offset + 2.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property iconurl = new Property(1, String.class, "iconurl", false, "ICONURL");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property rewardurl = new Property(3, String.class, "rewardurl", false, "REWARDURL");
    }

    public NavBarEntityDao(DaoConfig config) {
        super(config);
    }

    public NavBarEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NAV_BAR_ENTITY\" ("
                + "\"_id\" INTEGER PRIMARY KEY,"
                + "\"ICONURL\" TEXT,"
                + "\"TITLE\" TEXT,"
                + "\"REWARDURL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NAV_BAR_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NavBarEntity entity) {
        // Clearing first matters because the statement can be reused. A field skipped below as
        // null must end up as SQL NULL, not as the previous entity's value.
        stmt.clearBindings();

        Long _id = entity._id;
        if (_id != null) {
            // A null _id leaves parameter 1 unbound, so SQLite picks the row id for the INTEGER
            // PRIMARY KEY column.
            stmt.bindLong(1, _id);
        }

        String iconurl = entity.iconurl;
        if (iconurl != null) {
            stmt.bindString(2, iconurl);
        }

        String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }

        String rewardurl = entity.rewardurl;
        if (rewardurl != null) {
            stmt.bindString(4, rewardurl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NavBarEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NavBarEntity readEntity(Cursor cursor, int offset) {
        NavBarEntity entity = new NavBarEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NavBarEntity entity, int offset) {
        entity._id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.iconurl = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.rewardurl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    protected final Long updateKeyAfterInsert(NavBarEntity entity, long rowId) {
        // An INTEGER PRIMARY KEY column is the row id itself. Inserting with _id null and getting
        // rowId 7 leaves entity._id at 7.
        entity._id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(NavBarEntity entity) {
        if (entity != null) {
            return entity._id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NavBarEntity entity) {
        // Unlike getKey, this dereferences entity directly, so a null argument throws
        // NullPointerException.
        return entity._id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
