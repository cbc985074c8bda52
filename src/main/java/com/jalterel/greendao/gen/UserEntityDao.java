/*
 * Stores UserEntity objects in a twelve-column table: an integer key, nine nullable text columns
 * and two int columns declared NOT NULL. bindValues walks the fields in column order, binding
 * strings only when non-null and the two ints always. readEntity reverses this from a cursor at a
 * caller-supplied offset, using isNull guards only for the key and the text columns. After an
 * insert, updateKeyAfterInsert places the row id in _id, which getKey and hasKey rely on. Property
 * ordinals, CREATE TABLE order, bind indices and cursor offsets share one sequence, so adding or
 * reordering a column means editing all four.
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

import com.jalterel.browser.model.user.UserEntity;

/**
 * DAO for table "USER_ENTITY", written in the shape greenDAO 3 generates.
 */
public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key. Ordinal n binds at parameter n + 1 and reads at offset + n, up to
         * isnewuser at ordinal 11, parameter 12.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property token = new Property(1, String.class, "token", false, "TOKEN");
        public final static Property userid = new Property(2, String.class, "userid", false, "USERID");
        public final static Property invitecode = new Property(3, String.class, "invitecode", false, "INVITECODE");
        public final static Property nickname = new Property(4, String.class, "nickname", false, "NICKNAME");
        public final static Property headimgurl = new Property(5, String.class, "headimgurl", false, "HEADIMGURL");
        public final static Property phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property alipayaccount = new Property(7, String.class, "alipayaccount", false, "ALIPAYACCOUNT");
        public final static Property realname = new Property(8, String.class, "realname", false, "REALNAME");
        /**
         * sex is a primitive int, so its column is NOT NULL and it is always bound and read
         * without a null check.
         */
        public final static Property sex = new Property(9, int.class, "sex", false, "SEX");
        /**
         * age is declared String, so it is stored as TEXT, may be null, and is read with getString
         * rather than as a number.
         */
        public final static Property age = new Property(10, String.class, "age", false, "AGE");
        public final static Property isnewuser = new Property(11, int.class, "isnewuser", false, "ISNEWUSER");
    }

    public UserEntityDao(DaoConfig config) {
        super(config);
    }

    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only SEX and ISNEWUSER carry NOT NULL. All text columns accept NULL, and the key becomes
        // the row id when left NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" ("
                + "\"_id\" INTEGER PRIMARY KEY,"
                + "\"TOKEN\" TEXT,"
                + "\"USERID\" TEXT,"
                + "\"INVITECODE\" TEXT,"
                + "\"NICKNAME\" TEXT,"
                + "\"HEADIMGURL\" TEXT,"
                + "\"PHONE\" TEXT,"
                + "\"ALIPAYACCOUNT\" TEXT,"
                + "\"REALNAME\" TEXT,"
                + "\"SEX\" INTEGER NOT NULL,"
                + "\"AGE\" TEXT,"
                + "\"ISNEWUSER\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // Clearing first means any text field skipped below as null is stored as NULL, not as a
        // value left from the previous user bound through this statement.
        stmt.clearBindings();

        Long _id = entity._id;
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String token = entity.token;
        if (token != null) {
            stmt.bindString(2, token);
        }

        String userid = entity.userid;
        if (userid != null) {
            stmt.bindString(3, userid);
        }

        String invitecode = entity.invitecode;
        if (invitecode != null) {
            stmt.bindString(4, invitecode);
        }

        String nickname = entity.nickname;
        if (nickname != null) {
            stmt.bindString(5, nickname);
        }

        String headimgurl = entity.headimgurl;
        if (headimgurl != null) {
            stmt.bindString(6, headimgurl);
        }

        String phone = entity.phone;
        if (phone != null) {
            stmt.bindString(7, phone);
        }

        String alipayaccount = entity.alipayaccount;
        if (alipayaccount != null) {
            stmt.bindString(8, alipayaccount);
        }

        String realname = entity.realname;
        if (realname != null) {
            stmt.bindString(9, realname);
        }
        // sex sits between nullable strings but is bound unconditionally at index 10, because a
        // primitive always has a value.
        stmt.bindLong(10, entity.sex);

        String age = entity.age;
        if (age != null) {
            stmt.bindString(11, age);
        }
        // isnewuser fills the last parameter, 12. Leaving it unbound would violate its NOT NULL
        // column.
        stmt.bindLong(12, entity.isnewuser);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset + 0 only, so a cached entity can be found by key before the rest
        // of the row is parsed.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        UserEntity entity = new UserEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // All twelve reads are relative to offset. With offset 3, _id is read from column 3 and
        // isnewuser from column 14.
        entity._id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.token = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.userid = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.invitecode = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.nickname = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.headimgurl = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.phone = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        entity.alipayaccount = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.realname = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        // sex and isnewuser skip the isNull check because their columns are NOT NULL and the
        // fields are primitives.
        entity.sex = cursor.getInt(offset + 9);
        entity.age = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.isnewuser = cursor.getInt(offset + 11);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // The key column aliases the row id. Inserting with _id null and receiving row 1 sets
        // entity._id to 1.
        entity._id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserEntity entity) {
        if (entity != null) {
            // Yields null for an entity that has not been inserted yet, the same result as for a
            // null entity.
            return entity._id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserEntity entity) {
        // entity is dereferenced directly, so passing null throws NullPointerException.
        return entity._id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class write keys and fields back into UserEntity instances, as
        // updateKeyAfterInsert and readEntity do.
        return true;
    }

}
