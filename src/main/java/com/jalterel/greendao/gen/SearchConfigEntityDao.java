/*
 * Persists SearchConfigEntity objects in a table of a nullable integer key plus four int columns
 * declared NOT NULL. bindValues copies the entity's fields into statement parameters 1 to 5, and
 * readEntity copies cursor columns offset to offset + 4 back. After an insert,
 * updateKeyAfterInsert writes the SQLite row id into _id, so getKey and hasKey reflect the saved
 * row. The Property ordinals, the CREATE TABLE column order, bind indices and cursor offsets share
 * one ordering that must stay in step.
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

import com.jalterel.browser.model.init.SearchConfigEntity;

/**
 * DAO for table "SEARCH_CONFIG_ENTITY", written in the shape greenDAO 3 generates.
 */
public class SearchConfigEntityDao extends AbstractDao<SearchConfigEntity, Long> {

    public static final String TABLENAME = "SEARCH_CONFIG_ENTITY";

    /**
     * Properties of entity SearchConfigEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Example of the mapping: awardamount (ordinal 3) binds at index 4 and reads at offset +
         * 3.
         */
        public final static Property stoptimebegin = new Property(1, int.class, "stoptimebegin", false, "STOPTIMEBEGIN");
        public final static Property stoptimeend = new Property(2, int.class, "stoptimeend", false, "STOPTIMEEND");
        public final static Property awardamount = new Property(3, int.class, "awardamount", false, "AWARDAMOUNT");
        public final static Property dayawardtimes = new Property(4, int.class, "dayawardtimes", false, "DAYAWARDTIMES");
    }

    public SearchConfigEntityDao(DaoConfig config) {
        super(config);
    }

    public SearchConfigEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the key may be NULL. An INTEGER PRIMARY KEY column that is left NULL gets an
        // automatic row id.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_CONFIG_ENTITY\" ("
                + "\"_id\" INTEGER PRIMARY KEY,"
                + "\"STOPTIMEBEGIN\" INTEGER NOT NULL,"
                + "\"STOPTIMEEND\" INTEGER NOT NULL,"
                + "\"AWARDAMOUNT\" INTEGER NOT NULL,"
                + "\"DAYAWARDTIMES\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_CONFIG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchConfigEntity entity) {
        // Without this reset, a null key would keep whatever id the statement last bound.
        stmt.clearBindings();

        Long _id = entity._id;
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // The four ints are bound unconditionally, which satisfies the NOT NULL columns. Their
        // order must match the CREATE TABLE order.
        stmt.bindLong(2, entity.stoptimebegin);
        stmt.bindLong(3, entity.stoptimeend);
        stmt.bindLong(4, entity.awardamount);
        stmt.bindLong(5, entity.dayawardtimes);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchConfigEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchConfigEntity readEntity(Cursor cursor, int offset) {
        // Builds the instance with the no-arg constructor and then delegates to the three-argument
        // readEntity, so both read paths share one column mapping.
        SearchConfigEntity entity = new SearchConfigEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchConfigEntity entity, int offset) {
        entity._id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.stoptimebegin = cursor.getInt(offset + 1);
        entity.stoptimeend = cursor.getInt(offset + 2);
        entity.awardamount = cursor.getInt(offset + 3);
        entity.dayawardtimes = cursor.getInt(offset + 4);
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchConfigEntity entity, long rowId) {
        // The key column aliases the row id, so the value written here is the saved row's key.
        entity._id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(SearchConfigEntity entity) {
        if (entity != null) {
            return entity._id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchConfigEntity entity) {
        // Dereferences entity without a check, so a null argument throws NullPointerException,
        // unlike getKey.
        return entity._id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
