/*
 * Maps CollectionEntity objects to COLLECTION_ENTITY rows of eight columns: the key, five nullable
 * text fields, an int type and a long time, the last two NOT NULL. Each field's Properties ordinal
 * decides where it is bound (ordinal plus one) and where it is read from a cursor (offset plus
 * ordinal). The CREATE TABLE order, Properties, bindValues and readEntity must therefore change
 * together. A null id on insert lets SQLite choose the key, which is then written back to the
 * entity.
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

import com.jalterel.browser.model.collection.CollectionEntity;

/**
 * DAO for table "COLLECTION_ENTITY", written in the shape greenDAO 3 generates.
 */
public class CollectionEntityDao extends AbstractDao<CollectionEntity, Long> {

    public static final String TABLENAME = "COLLECTION_ENTITY";

    /**
     * Properties of entity CollectionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property newsId = new Property(1, String.class, "newsId", false, "NEWS_ID");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property url = new Property(3, String.class, "url", false, "URL");
        public final static Property cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property categore = new Property(5, String.class, "categore", false, "CATEGORE");
        /**
         * type and time are primitives, so they can never be null, and their columns are declared
         * NOT NULL.
         */
        public final static Property type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property time = new Property(7, long.class, "time", false, "TIME");
    }

    public CollectionEntityDao(DaoConfig config) {
        super(config);
    }

    public CollectionEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_ENTITY\" ("
                + "\"_id\" INTEGER PRIMARY KEY,"
                + "\"NEWS_ID\" TEXT,"
                + "\"TITLE\" TEXT,"
                + "\"URL\" TEXT,"
                + "\"COVER\" TEXT,"
                + "\"CATEGORE\" TEXT,"
                + "\"TYPE\" INTEGER NOT NULL,"
                + "\"TIME\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectionEntity entity) {
        // Clearing keeps a reused statement from carrying a text value from the previous entity
        // into a field that is now null.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String newsId = entity.newsId;
        // Each null text field is skipped and so stored as NULL. newsId goes to index 2 because
        // its ordinal is 1.
        if (newsId != null) {
            stmt.bindString(2, newsId);
        }

        String title = entity.title;
        if (title != null) {
            stmt.bindString(3, title);
        }

        String url = entity.url;
        if (url != null) {
            stmt.bindString(4, url);
        }

        String cover = entity.cover;
        if (cover != null) {
            stmt.bindString(5, cover);
        }

        String categore = entity.categore;
        if (categore != null) {
            stmt.bindString(6, categore);
        }
        // The int type is widened to long for bindLong. Index 7 is its ordinal 6 plus one.
        stmt.bindLong(7, entity.type);
        stmt.bindLong(8, entity.time);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectionEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollectionEntity readEntity(Cursor cursor, int offset) {
        CollectionEntity entity = new CollectionEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectionEntity entity, int offset) {
        // A column's position is offset + ordinal. With offset 0, cover is column 4 and time is
        // column 7.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.newsId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.title = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.url = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.cover = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.categore = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        // type is read through getInt, which returns the stored integer as an int.
        entity.type = cursor.getInt(offset + 6);
        entity.time = cursor.getLong(offset + 7);
    }

    @Override
    protected final Long updateKeyAfterInsert(CollectionEntity entity, long rowId) {
        // After an insert, the new row id, say 3, becomes the entity's id and is returned as the
        // key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(CollectionEntity entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectionEntity entity) {
        // True only once an id is set, either by the caller or by an insert.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
