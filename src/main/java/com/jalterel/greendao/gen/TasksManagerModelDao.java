/*
 * Persists DownloadTask objects in a seven-column table keyed by TASK_ID, reaching the entity only
 * through its getters and setters. bindValues reads each getter in column order and binds nullable
 * strings only when present. readEntity calls the matching setters from a cursor at a
 * caller-supplied offset. After an insert, updateKeyAfterInsert hands the row id to setTaskId, so
 * getKey and hasKey see the stored key. Ordinals, the CREATE TABLE order, bind indices and cursor
 * offsets must change together.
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

import com.jalterel.browser.download.DownloadTask;

/**
 * DAO for table "TASKS_MANAGER_MODEL", written in the shape greenDAO 3 generates.
 */
public class TasksManagerModelDao extends AbstractDao<DownloadTask, Long> {

    public static final String TABLENAME = "TASKS_MANAGER_MODEL";

    /**
     * Properties of entity DownloadTask.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column here is TASK_ID, not _id. As INTEGER PRIMARY KEY it still aliases the row
         * id.
         */
        public final static Property taskId = new Property(0, Long.class, "taskId", true, "TASK_ID");
        public final static Property status = new Property(1, int.class, "status", false, "STATUS");
        public final static Property name = new Property(2, String.class, "name", false, "NAME");
        public final static Property url = new Property(3, String.class, "url", false, "URL");
        public final static Property path = new Property(4, String.class, "path", false, "PATH");
        public final static Property mimeType = new Property(5, String.class, "mimeType", false, "MIME_TYPE");
        public final static Property size = new Property(6, long.class, "size", false, "SIZE");
    }

    public TasksManagerModelDao(DaoConfig config) {
        super(config);
    }

    public TasksManagerModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // STATUS and SIZE are NOT NULL to match the primitive getStatus and getSize. The text
        // columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TASKS_MANAGER_MODEL\" ("
                + "\"TASK_ID\" INTEGER PRIMARY KEY,"
                + "\"STATUS\" INTEGER NOT NULL,"
                + "\"NAME\" TEXT,"
                + "\"URL\" TEXT,"
                + "\"PATH\" TEXT,"
                + "\"MIME_TYPE\" TEXT,"
                + "\"SIZE\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASKS_MANAGER_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadTask entity) {
        // Clearing first stops a null name, url, path or mimeType from inheriting the previous
        // task's value on a reused statement.
        stmt.clearBindings();

        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(1, taskId);
        }
        // status is a primitive, so it is bound unconditionally at index 2. Binding follows column
        // order, not field type.
        stmt.bindLong(2, entity.getStatus());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(5, path);
        }

        String mimeType = entity.getMimeType();
        if (mimeType != null) {
            stmt.bindString(6, mimeType);
        }
        // size is a long bound at the final index, 7, matching the seventh column.
        stmt.bindLong(7, entity.getSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadTask entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadTask readEntity(Cursor cursor, int offset) {
        // Relies on DownloadTask having a no-arg constructor and then fills it through setters, so
        // any logic in those setters runs on every read.
        DownloadTask entity = new DownloadTask();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadTask entity, int offset) {
        // setTaskId receives null when the key column is NULL, so the setter must accept null.
        entity.setTaskId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStatus(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMimeType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSize(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadTask entity, long rowId) {
        // Passes the row id through the setter. For example, row 9 becomes taskId 9 and 9 is
        // returned.
        entity.setTaskId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadTask entity) {
        if (entity != null) {
            // Returns null both for a null entity and for a task that has not been saved.
            return entity.getTaskId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadTask entity) {
        // A null entity throws NullPointerException because getTaskId is called on it.
        return entity.getTaskId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
