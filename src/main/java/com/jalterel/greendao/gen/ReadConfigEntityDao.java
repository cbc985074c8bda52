/*
 * Stores ReadConfigEntity objects in a table whose six non-key columns are integers declared NOT
 * NULL, matching int fields on the entity. bindValues binds the nullable key and then every int
 * unconditionally. readEntity reads the values back from a cursor at a caller-supplied offset
 * without null checks. After an insert, updateKeyAfterInsert copies the row id into _id, which
 * getKey and hasKey then report. Property ordinals, the CREATE TABLE column order, bind indices
 * and cursor offsets all follow one order and must change together.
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

import com.jalterel.browser.model.init.ReadConfigEntity;

/**
 * DAO for table "READ_CONFIG_ENTITY", written in the shape greenDAO 3 generates.
 */
public class ReadConfigEntityDao extends AbstractDao<ReadConfigEntity, Long> {

    public static final String TABLENAME = "READ_CONFIG_ENTITY";

    /**
     * Properties of entity ReadConfigEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * int.class marks a primitive field that can never be null. That is why its column is NOT
         * NULL and why readEntity reads it with no isNull guard.
         */
        public final static Property cycletime = new Property(1, int.class, "cycletime", false, "CYCLETIME");
        public final static Property gonumberbegin = new Property(2, int.class, "gonumberbegin", false, "GONUMBERBEGIN");
        public final static Property gonumberend = new Property(3, int.class, "gonumberend", false, "GONUMBEREND");
        public final static Property awardamount = new Property(4, int.class, "awardamount", false, "AWARDAMOUNT");
        public final static Property oneawardtimes = new Property(5, int.class, "oneawardtimes", false, "ONEAWARDTIMES");
        public final static Property dayawardtimes = new Property(6, int.class, "dayawardtimes", false, "DAYAWARDTIMES");
    }

    public ReadConfigEntityDao(DaoConfig config) {
        super(config);
    }

    public ReadConfigEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every non-key column is NOT NULL, so an insert with any of them unbound would be
        // rejected. bindValues therefore binds all six every time.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_CONFIG_ENTITY\" ("
                + "\"_id\" INTEGER PRIMARY KEY,"
                + "\"CYCLETIME\" INTEGER NOT NULL,"
                + "\"GONUMBERBEGIN\" INTEGER NOT NULL,"
                + "\"GONUMBEREND\" INTEGER NOT NULL,"
                + "\"AWARDAMOUNT\" INTEGER NOT NULL,"
                + "\"ONEAWARDTIMES\" INTEGER NOT NULL,"
                + "\"DAYAWARDTIMES\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there makes execSQL fail with an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_CONFIG_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadConfigEntity entity) {
        // Clearing drops the previous row's bindings, so a null key below leaves parameter 1 as
        // NULL rather than a stale id.
        stmt.clearBindings();

        Long _id = entity._id;
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Each int widens to long for bindLong. No null check is needed because the fields are
        // primitives.
        stmt.bindLong(2, entity.cycletime);
        stmt.bindLong(3, entity.gonumberbegin);
        stmt.bindLong(4, entity.gonumberend);
        stmt.bindLong(5, entity.awardamount);
        stmt.bindLong(6, entity.oneawardtimes);
        stmt.bindLong(7, entity.dayawardtimes);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadConfigEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the position of this entity's first column in the cursor. It is 0 for a plain
        // query and larger when these columns follow another table's in one row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadConfigEntity readEntity(Cursor cursor, int offset) {
        ReadConfigEntity entity = new ReadConfigEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadConfigEntity entity, int offset) {
        entity._id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // The columns were written NOT NULL, so getInt is called directly, with no isNull branch
        // as there is for the key.
        entity.cycletime = cursor.getInt(offset + 1);
        entity.gonumberbegin = cursor.getInt(offset + 2);
        entity.gonumberend = cursor.getInt(offset + 3);
        entity.awardamount = cursor.getInt(offset + 4);
        entity.oneawardtimes = cursor.getInt(offset + 5);
        entity.dayawardtimes = cursor.getInt(offset + 6);
    }

    @Override
    protected final Long updateKeyAfterInsert(ReadConfigEntity entity, long rowId) {
        // If the insert produced row id 12, entity._id becomes 12 and 12 is returned as the key.
        entity._id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ReadConfigEntity entity) {
        if (entity != null) {
            return entity._id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadConfigEntity entity) {
        // A null entity throws NullPointerException here, whereas getKey returns null for it.
        return entity._id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
