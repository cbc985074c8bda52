/*
 * Maps InviteSettingEntity objects to INVITE_SETTING_ENTITY rows: a key and three nullable text
 * columns. The key field is named _id, like its column, and getKey, hasKey and
 * updateKeyAfterInsert all use it. bindValues writes the field with ordinal n at statement index n
 * plus one, and readEntity reads it at cursor offset plus n, so the CREATE TABLE column order must
 * match Properties.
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

import com.jalterel.browser.model.init.InviteSettingEntity;

/**
 * DAO for table "INVITE_SETTING_ENTITY", written in the shape greenDAO 3 generates.
 */
public class InviteSettingEntityDao extends AbstractDao<InviteSettingEntity, Long> {

    public static final String TABLENAME = "INVITE_SETTING_ENTITY";

    /**
     * Properties of entity InviteSettingEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The property name _id is the same as the column name. Ordinals and names must both match
         * what createTable declares.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property invitepicturetempleturl = new Property(1, String.class, "invitepicturetempleturl", false, "INVITEPICTURETEMPLETURL");
        public final static Property facetofaceinviteurl = new Property(2, String.class, "facetofaceinviteurl", false, "FACETOFACEINVITEURL");
        public final static Property pictureinviteurl = new Property(3, String.class, "pictureinviteurl", false, "PICTUREINVITEURL");
    }

    public InviteSettingEntityDao(DaoConfig config) {
        super(config);
    }

    public InviteSettingEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id is constrained. The three text columns accept NULL, so an entity with no fields
        // set can still be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"INVITE_SETTING_ENTITY\" ("
                + "\"_id\" INTEGER PRIMARY KEY,"
                + "\"INVITEPICTURETEMPLETURL\" TEXT,"
                + "\"FACETOFACEINVITEURL\" TEXT,"
                + "\"PICTUREINVITEURL\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INVITE_SETTING_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, InviteSettingEntity entity) {
        // Every field here may be skipped as null, so clearing is what makes each skipped one NULL
        // rather than the last bound value.
        stmt.clearBindings();

        Long _id = entity._id;
        if (_id != null) {
            // A null _id lets SQLite assign the INTEGER PRIMARY KEY on insert.
            stmt.bindLong(1, _id);
        }

        String invitepicturetempleturl = entity.invitepicturetempleturl;
        if (invitepicturetempleturl != null) {
            stmt.bindString(2, invitepicturetempleturl);
        }

        String facetofaceinviteurl = entity.facetofaceinviteurl;
        if (facetofaceinviteurl != null) {
            stmt.bindString(3, facetofaceinviteurl);
        }

        String pictureinviteurl = entity.pictureinviteurl;
        if (pictureinviteurl != null) {
            stmt.bindString(4, pictureinviteurl);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, InviteSettingEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the same column that readEntity puts into _id, at offset + 0, returning null when
        // it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public InviteSettingEntity readEntity(Cursor cursor, int offset) {
        InviteSettingEntity entity = new InviteSettingEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, InviteSettingEntity entity, int offset) {
        // All four columns are read with an isNull check because none is NOT NULL. With offset 0,
        // pictureinviteurl is column 3.
        entity._id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.invitepicturetempleturl = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.facetofaceinviteurl = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.pictureinviteurl = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
    }

    @Override
    protected final Long updateKeyAfterInsert(InviteSettingEntity entity, long rowId) {
        // Copies the new row id into _id. For row id 5, _id becomes 5 and 5 is returned.
        entity._id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(InviteSettingEntity entity) {
        // A null entity gives a null key.
        if (entity != null) {
            return entity._id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(InviteSettingEntity entity) {
        // Dereferences the entity, so it must be non-null. Returns true once _id is set.
        return entity._id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
