/*
 * Stores DecorateInfo objects as one nullable text column under a Long primary key, in a table
 * that rows can be updated in. A null id on insert leaves the key column NULL, so SQLite assigns a
 * row id, and updateKeyAfterInsert then writes that id back into the object. The two bindValues
 * overloads do the same binding for the two statement types greenDAO may use. The two readEntity
 * methods build a new object or refill an existing one from the same two columns.
 */
package com.syravo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syravo.xg.network.models.responses.DecorateInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DECORATE_INFO": one home decoration module per row, as JSON, under its index.
 */
public class DecorateInfoDao extends AbstractDao<DecorateInfo, Long> {

    public static final String TABLENAME = "DECORATE_INFO";

    public static class Properties {
        /**
         * The key column _id is INTEGER PRIMARY KEY, so in SQLite it holds the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DecorateInfo = new Property(1, String.class, "decorateInfo", false, "DECORATE_INFO");
    }

    public DecorateInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"DECORATE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"DECORATE_INFO\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DECORATE_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DecorateInfo entity) {
        stmt.clearBindings();
        // Skipping a null id leaves the cleared parameter NULL, which lets the database assign the
        // key.
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        if (entity.getDecorateInfo() != null) stmt.bindString(2, entity.getDecorateInfo());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DecorateInfo entity) {
        stmt.clearBindings();
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        if (entity.getDecorateInfo() != null) stmt.bindString(2, entity.getDecorateInfo());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key column instead of the 0 that getLong would give.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected DecorateInfo readEntity(Cursor cursor, int offset) {
        return new DecorateInfo(readKey(cursor, offset), cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected void readEntity(Cursor cursor, DecorateInfo entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setDecorateInfo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(DecorateInfo entity, long rowId) {
        // Stores the row id SQLite assigned, so the same object can be updated or looked up by key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DecorateInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DecorateInfo entity) {
        // A null id marks an object that has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
