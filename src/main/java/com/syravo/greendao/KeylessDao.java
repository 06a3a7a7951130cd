/*
 * Base class for DAOs whose tables have no key column; the key type is Void. Subclasses supply the
 * column binding, a way to make an empty entity, and the column reading. Every key method here
 * returns null or false, so greenDAO never finds a row by key. The static helpers map null strings
 * to unbound parameters when writing and NULL columns to null when reading.
 */
package com.syravo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * A DAO of cached rows that have no key of their own: rows are only inserted, listed and cleared.
 */
abstract class KeylessDao<T> extends AbstractDao<T, Void> {

    KeylessDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, T entity) {
        // Wraps the platform statement, so each subclass writes its binding once, against
        // DatabaseStatement.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected final T readEntity(Cursor cursor, int offset) {
        // newEntity makes the empty object and the subclass's readEntity fills it from the cursor.
        T entity = newEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    protected abstract T newEntity();

    @Override
    protected final Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, and a Void key can only be null.
        return null;
    }

    @Override
    protected final Void updateKeyAfterInsert(T entity, long rowId) {
        return null;
    }

    @Override
    public final Void getKey(T entity) {
        return null;
    }

    @Override
    public final boolean hasKey(T entity) {
        // Always false, so no entity counts as already stored under a key.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    static void bindString(DatabaseStatement stmt, int index, String value) {
        // A null value is skipped, so it ends up NULL only if the subclass cleared the bindings
        // first.
        if (value != null) stmt.bindString(index, value);
    }

    static String readString(Cursor cursor, int index) {
        // Checks for NULL first and returns null.
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
