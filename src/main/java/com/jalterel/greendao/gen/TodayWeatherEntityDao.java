/*
 * Maps TodayWeatherEntity objects to a table of an integer key and six text columns, every one
 * nullable. bindValues binds each non-null field to its column's parameter and leaves the rest
 * NULL after clearing the statement. readEntity turns NULL columns back into null fields, reading
 * from a cursor at a given offset. The Java key field id is stored in column _id, and
 * updateKeyAfterInsert fills it from the row id after an insert. Ordinals, column order, bind
 * indices and cursor offsets must match.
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

import com.jalterel.browser.model.weather.TodayWeatherEntity;

/**
 * DAO for table "TODAY_WEATHER_ENTITY", written in the shape greenDAO 3 generates.
 */
public class TodayWeatherEntityDao extends AbstractDao<TodayWeatherEntity, Long> {

    public static final String TABLENAME = "TODAY_WEATHER_ENTITY";

    /**
     * Properties of entity TodayWeatherEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The field is id but the column is _id, so column-based queries must use _id.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property city = new Property(2, String.class, "city", false, "CITY");
        /**
         * wendu, fengli and fengxiang are Strings like the others here, stored as TEXT at ordinals
         * 3 to 5.
         */
        public final static Property wendu = new Property(3, String.class, "wendu", false, "WENDU");
        public final static Property fengli = new Property(4, String.class, "fengli", false, "FENGLI");
        public final static Property fengxiang = new Property(5, String.class, "fengxiang", false, "FENGXIANG");
        public final static Property weather = new Property(6, String.class, "weather", false, "WEATHER");
    }

    public TodayWeatherEntityDao(DaoConfig config) {
        super(config);
    }

    public TodayWeatherEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column has NOT NULL, so an entity whose six text fields are all null still inserts as
        // a row holding only its key.
        db.execSQL("CREATE TABLE " + constraint + "\"TODAY_WEATHER_ENTITY\" ("
                + "\"_id\" INTEGER PRIMARY KEY,"
                + "\"NAME\" TEXT,"
                + "\"CITY\" TEXT,"
                + "\"WENDU\" TEXT,"
                + "\"FENGLI\" TEXT,"
                + "\"FENGXIANG\" TEXT,"
                + "\"WEATHER\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TODAY_WEATHER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TodayWeatherEntity entity) {
        // Because every field may be skipped below, this reset is what guarantees unbound
        // parameters are NULL rather than stale.
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }

        String city = entity.city;
        if (city != null) {
            stmt.bindString(3, city);
        }

        String wendu = entity.wendu;
        if (wendu != null) {
            stmt.bindString(4, wendu);
        }

        String fengli = entity.fengli;
        if (fengli != null) {
            stmt.bindString(5, fengli);
        }

        String fengxiang = entity.fengxiang;
        if (fengxiang != null) {
            stmt.bindString(6, fengxiang);
        }

        String weather = entity.weather;
        if (weather != null) {
            // weather is the seventh and last parameter, matching the seventh column.
            stmt.bindString(7, weather);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TodayWeatherEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at offset + 0, without touching the text columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TodayWeatherEntity readEntity(Cursor cursor, int offset) {
        TodayWeatherEntity entity = new TodayWeatherEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TodayWeatherEntity entity, int offset) {
        // Every column is nullable, so each read is guarded by isNull to produce null instead of a
        // cursor value for NULL.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.city = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.wendu = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.fengli = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.fengxiang = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.weather = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
    }

    @Override
    protected final Long updateKeyAfterInsert(TodayWeatherEntity entity, long rowId) {
        // Inserting with id null and receiving row 4 leaves entity.id at 4.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(TodayWeatherEntity entity) {
        // Returns null for a null entity and for an unsaved one alike, so callers cannot tell the
        // two apart from the result.
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TodayWeatherEntity entity) {
        // Unlike getKey, this throws NullPointerException when entity is null.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true marks instances as writable by the base class, such as the key assignment
        // in updateKeyAfterInsert.
        return true;
    }

}
