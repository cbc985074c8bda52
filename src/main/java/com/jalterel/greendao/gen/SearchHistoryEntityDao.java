/*
 * Maps SearchHistoryEntity objects to a table holding a key, two nullable text columns, an int and
 * a long, the last two declared NOT NULL. bindValues binds the fields in column order, skipping
 * null strings so they stay NULL after clearBindings. readEntity restores them from a cursor
 * starting at a given offset. The Java key field is named id but lives in column _id, and
 * updateKeyAfterInsert sets it from the insert's row id. Ordinals, column order, bind indices and
 * cursor offsets must stay aligned.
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

import com.jalterel.browser.model.search.SearchHistoryEntity;

/**
 * DAO for table "SEARCH_HISTORY_ENTITY", written in the shape greenDAO 3 generates.
 */
public class SearchHistoryEntityDao extends AbstractDao<SearchHistoryEntity, Long> {

    public static final String TABLENAME = "SEARCH_HISTORY_ENTITY";

    /**
     * Properties of entity SearchHistoryEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Java field is id but the column is _id. Queries built from this Property use _id,
         * and raw SQL must use _id as well.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        public final static Property url = new Property(2, String.class, "url", false, "URL");
        public final static Property type = new Property(3, int.class, "type", false, "TYPE");
        /**
         * createTime is a primitive long stored in an INTEGER NOT NULL column. It is bound with
         * bindLong and read with getLong, so values beyond the int range survive a round trip.
         */
        public final static Property createTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
    }

    public SearchHistoryEntityDao(DaoConfig config) {
        super(config);
    }

    public SearchHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_HISTORY_ENTITY\" ("
                + "\"_id\" INTEGER PRIMARY KEY,"
                + "\"KEYWORD\" TEXT,"
                + "\"URL\" TEXT,"
                + "\"TYPE\" INTEGER NOT NULL,"
                + "\"CREATE_TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchHistoryEntity entity) {
        // Reset first so that a null keyword or url left unbound below becomes NULL instead of the
        // previous row's text.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String keyword = entity.keyword;
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }

        String url = entity.url;
        if (url != null) {
            stmt.bindString(3, url);
        }
        // type and createTime are primitives, so they are bound every time at indices 4 and 5.
        stmt.bindLong(4, entity.type);
        stmt.bindLong(5, entity.createTime);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchHistoryEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at offset, so the key can be taken from a cursor row without building
        // the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchHistoryEntity readEntity(Cursor cursor, int offset) {
        SearchHistoryEntity entity = new SearchHistoryEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchHistoryEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.keyword = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        // Text columns get an isNull check because a null string is a valid field value. Lines
        // below read primitives directly, since their columns are NOT NULL.
        entity.url = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.type = cursor.getInt(offset + 3);
        entity.createTime = cursor.getLong(offset + 4);
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchHistoryEntity entity, long rowId) {
        // An entity inserted with id null and given row 3 ends with id 3.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(SearchHistoryEntity entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchHistoryEntity entity) {
        // A null entity makes this throw NullPointerException, whereas getKey returns null for it.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
