/*
 * Maps BookMarkEntity objects to BOOK_MARK_ENTITY rows: a key, nullable title and url text, and a
 * NOT NULL time. bindValues writes each field at its Properties ordinal plus one, and readEntity
 * reads it at offset plus ordinal, so both follow the CREATE TABLE column order. An insert with a
 * null id gets its key from SQLite, and updateKeyAfterInsert copies that key back into the entity.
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

import com.jalterel.browser.model.collection.BookMarkEntity;

/**
 * DAO for table "BOOK_MARK_ENTITY", written in the shape greenDAO 3 generates.
 */
public class BookMarkEntityDao extends AbstractDao<BookMarkEntity, Long> {

    public static final String TABLENAME = "BOOK_MARK_ENTITY";

    /**
     * Properties of entity BookMarkEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only id, title and url are objects that may be null. time is a primitive long, which is
         * why its column is NOT NULL.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property url = new Property(2, String.class, "url", false, "URL");
        public final static Property time = new Property(3, long.class, "time", false, "TIME");
    }

    public BookMarkEntityDao(DaoConfig config) {
        super(config);
    }

    public BookMarkEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_MARK_ENTITY\" ("
                + "\"_id\" INTEGER PRIMARY KEY,"
                + "\"TITLE\" TEXT,"
                + "\"URL\" TEXT,"
                + "\"TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_MARK_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookMarkEntity entity) {
        // Clearing matters because null fields are skipped below. Without it, a reused statement
        // would keep the previous bookmark's title or url.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.title;
        // A null title is left unbound and is stored as NULL.
        if (title != null) {
            stmt.bindString(2, title);
        }

        String url = entity.url;
        if (url != null) {
            stmt.bindString(3, url);
        }
        // time is always bound, so an unset long is stored as 0, not NULL.
        stmt.bindLong(4, entity.time);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookMarkEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0. The offset lets this entity's columns start later in a
        // wider cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookMarkEntity readEntity(Cursor cursor, int offset) {
        BookMarkEntity entity = new BookMarkEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookMarkEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // title and url are checked for NULL so that a NULL column yields a null field.
        entity.title = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.url = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        // time has a NOT NULL column, so it is read directly.
        entity.time = cursor.getLong(offset + 3);
    }

    @Override
    protected final Long updateKeyAfterInsert(BookMarkEntity entity, long rowId) {
        // The row id from the insert becomes the entity's id. For example, row id 12 sets id to
        // 12, and 12 is returned.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(BookMarkEntity entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookMarkEntity entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
