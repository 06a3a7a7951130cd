/*
 * Stores GdtParaModel objects in a table with an AUTOINCREMENT key, five nullable text columns and
 * a boolean kept as an integer. The key is a primitive long, so 0 stands in for "no key yet". An
 * entity with autoId 0 is inserted with the key unbound, the database numbers the row, and
 * updateKeyAfterInsert copies that number back into the entity. The two bindValues overloads bind
 * the same seven parameters for the two statement types, and readEntity reads them back in the
 * same order. Column order, Properties ordinals, bind indices and cursor offsets must stay in
 * step.
 */
package com.syravo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.syravo.xg.models.GdtParaModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GDT_PARA_MODEL". An autoId of 0 lets the database number the row.
 */
public class GdtParaModelDao extends AbstractDao<GdtParaModel, Long> {

    /**
     * The table name used by the SQL in this class.
     */
    public static final String TABLENAME = "GDT_PARA_MODEL";

    public static class Properties {
        /**
         * A primitive long, so it cannot be null. hasKey and bindValues treat 0 as unset.
         */
        public final static Property AutoId = new Property(0, long.class, "autoId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Appid = new Property(2, String.class, "appid", false, "APPID");
        public final static Property Advertiser_id = new Property(3, String.class, "advertiser_id", false, "ADVERTISER_ID");
        public final static Property Encrypt_key = new Property(4, String.class, "encrypt_key", false, "ENCRYPT_KEY");
        public final static Property Sign_key = new Property(5, String.class, "sign_key", false, "SIGN_KEY");
        /**
         * A primitive boolean, stored in a NOT NULL integer column.
         */
        public final static Property ResponseSuccess = new Property(6, boolean.class, "responseSuccess", false, "RESPONSE_SUCCESS");
    }

    public GdtParaModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With AUTOINCREMENT, SQLite does not hand out again the numbers of rows that were
        // deleted.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"GDT_PARA_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ID\" TEXT," +
                "\"APPID\" TEXT," +
                "\"ADVERTISER_ID\" TEXT," +
                "\"ENCRYPT_KEY\" TEXT," +
                "\"SIGN_KEY\" TEXT," +
                "\"RESPONSE_SUCCESS\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GDT_PARA_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GdtParaModel entity) {
        stmt.clearBindings();
        // Example: a new model with autoId 0 leaves parameter 1 NULL. If SQLite gives it row 7,
        // updateKeyAfterInsert sets autoId to 7, and a later insert of the same object binds 7.
        if (entity.getAutoId() != 0) stmt.bindLong(1, entity.getAutoId());
        if (entity.getId() != null) stmt.bindString(2, entity.getId());
        if (entity.getAppid() != null) stmt.bindString(3, entity.getAppid());
        if (entity.getAdvertiser_id() != null) stmt.bindString(4, entity.getAdvertiser_id());
        if (entity.getEncrypt_key() != null) stmt.bindString(5, entity.getEncrypt_key());
        if (entity.getSign_key() != null) stmt.bindString(6, entity.getSign_key());
        // Always bound, true as 1 and false as 0, because the column is NOT NULL.
        stmt.bindLong(7, entity.getResponseSuccess() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GdtParaModel entity) {
        stmt.clearBindings();
        if (entity.getAutoId() != 0) stmt.bindLong(1, entity.getAutoId());
        if (entity.getId() != null) stmt.bindString(2, entity.getId());
        if (entity.getAppid() != null) stmt.bindString(3, entity.getAppid());
        if (entity.getAdvertiser_id() != null) stmt.bindString(4, entity.getAdvertiser_id());
        if (entity.getEncrypt_key() != null) stmt.bindString(5, entity.getEncrypt_key());
        if (entity.getSign_key() != null) stmt.bindString(6, entity.getSign_key());
        stmt.bindLong(7, entity.getResponseSuccess() ? 1L : 0L);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // No null check, because an INTEGER PRIMARY KEY column always holds the row id.
        return cursor.getLong(offset);
    }

    @Override
    protected GdtParaModel readEntity(Cursor cursor, int offset) {
        // Builds an empty model and fills it through the three-argument readEntity, so both read
        // paths share one column mapping.
        GdtParaModel entity = new GdtParaModel();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, GdtParaModel entity, int offset) {
        entity.setAutoId(cursor.getLong(offset));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAdvertiser_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEncrypt_key(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSign_key(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any nonzero stored value reads back as true.
        entity.setResponseSuccess(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(GdtParaModel entity, long rowId) {
        // Copies the assigned row id into the model so it now has a key.
        entity.setAutoId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GdtParaModel entity) {
        // For a model that was never saved, this returns 0 boxed as a Long, not null.
        return entity != null ? entity.getAutoId() : null;
    }

    @Override
    public boolean hasKey(GdtParaModel entity) {
        // 0 means the model has not been inserted yet.
        return entity.getAutoId() != 0;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
