/*
 * Stores MainCategoryId objects as four nullable text columns in a keyless table, through the same
 * insert and read plumbing in KeylessDao as the other keyless DAOs. Properties ordinals, the
 * createTable column order, the bind indices and the cursor offsets follow one shared order: id,
 * type, productTypeId, name. Changing a column means changing all four places together.
 */
package com.syravo.greendao;

import android.database.Cursor;

import com.syravo.xg.network.models.responses.MainCategoryId;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAIN_CATEGORY_ID": the MainCategoryId rows the home page caches.
 */
public class MainCategoryIdDao extends KeylessDao<MainCategoryId> {

    /**
     * The table name used by the SQL in this class.
     */
    public static final String TABLENAME = "MAIN_CATEGORY_ID";

    /**
     * Ordinals 0 to 3 match the column order in createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property ProductTypeId = new Property(2, String.class, "productTypeId", false, "PRODUCT_TYPE_ID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    }

    public MainCategoryIdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is. All columns allow NULL.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MAIN_CATEGORY_ID\" (" +
                "\"ID\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"PRODUCT_TYPE_ID\" TEXT," +
                "\"NAME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIN_CATEGORY_ID\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MainCategoryId entity) {
        // Clearing first makes each null field bind as NULL instead of keeping the value from the
        // previous entity.
        stmt.clearBindings();
        bindString(stmt, 1, entity.getId());
        bindString(stmt, 2, entity.getType());
        bindString(stmt, 3, entity.getProductTypeId());
        bindString(stmt, 4, entity.getName());
    }

    @Override
    protected MainCategoryId newEntity() {
        // Used by KeylessDao to create the object that readEntity fills.
        return new MainCategoryId();
    }

    @Override
    protected void readEntity(Cursor cursor, MainCategoryId entity, int offset) {
        // offset is the cursor column of id, and the other fields follow at offset + 1 to offset +
        // 3.
        entity.setId(readString(cursor, offset));
        entity.setType(readString(cursor, offset + 1));
        entity.setProductTypeId(readString(cursor, offset + 2));
        entity.setName(readString(cursor, offset + 3));
    }
}
