/*
 * Maps AccountEntity objects to ACCOUNT_ENTITY rows: a key column plus four NOT NULL integer
 * columns. Each field's Properties ordinal is the cursor column it is read from (offset plus
 * ordinal) and, plus one, the statement index bindValues uses. The CREATE TABLE column order,
 * Properties, bindValues and readEntity therefore have to stay in step. After an insert,
 * updateKeyAfterInsert writes the row id back into the entity's id.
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

import com.jalterel.browser.model.user.AccountEntity;

/**
 * DAO for table "ACCOUNT_ENTITY", written in the shape greenDAO 3 generates.
 */
public class AccountEntityDao extends AbstractDao<AccountEntity, Long> {

    public static final String TABLENAME = "ACCOUNT_ENTITY";

    /**
     * Properties of entity AccountEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Only id is boxed, so only id can be null.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property coinbalance = new Property(1, long.class, "coinbalance", false, "COINBALANCE");
        public final static Property cointotal = new Property(2, long.class, "cointotal", false, "COINTOTAL");
        public final static Property invitecash = new Property(3, long.class, "invitecash", false, "INVITECASH");
        public final static Property invitetotal = new Property(4, long.class, "invitetotal", false, "INVITETOTAL");
    }

    public AccountEntityDao(DaoConfig config) {
        super(config);
    }

    public AccountEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, so SQLite chooses the row id for a row inserted
        // with a NULL id.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_ENTITY\" ("
                + "\"_id\" INTEGER PRIMARY KEY,"
                + "\"COINBALANCE\" INTEGER NOT NULL,"
                + "\"COINTOTAL\" INTEGER NOT NULL,"
                + "\"INVITECASH\" INTEGER NOT NULL,"
                + "\"INVITETOTAL\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountEntity entity) {
        // The statement is reused, so clearing it first makes a null id bind as NULL instead of
        // the previous entity's value.
        stmt.clearBindings();

        Long id = entity.id;
        // A null id marks a new row, and index 1 stays NULL.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The four counters are primitive longs and are always bound, which matches their NOT NULL
        // columns.
        stmt.bindLong(2, entity.coinbalance);
        stmt.bindLong(3, entity.cointotal);
        stmt.bindLong(4, entity.invitecash);
        stmt.bindLong(5, entity.invitetotal);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, at offset + 0, and a NULL value maps to a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AccountEntity readEntity(Cursor cursor, int offset) {
        AccountEntity entity = new AccountEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AccountEntity entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        // The counter columns are NOT NULL, so they are read without an isNull check.
        entity.coinbalance = cursor.getLong(offset + 1);
        entity.cointotal = cursor.getLong(offset + 2);
        entity.invitecash = cursor.getLong(offset + 3);
        entity.invitetotal = cursor.getLong(offset + 4);
    }

    @Override
    protected final Long updateKeyAfterInsert(AccountEntity entity, long rowId) {
        // For example, if SQLite gives the insert row id 7, entity.id becomes 7 and 7 is returned.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(AccountEntity entity) {
        if (entity != null) {
            return entity.id;
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountEntity entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
