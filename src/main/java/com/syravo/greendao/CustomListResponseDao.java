/*
 * Maps CustomListResponse objects to rows of a keyless table, on the same pattern as the other
 * keyless DAOs. Eight fields are plain strings. The product list is stored in one TEXT column, and
 * HomeCustomProductListConverter turns it into that text on write and back into a list on read.
 * The ordinals in Properties, the column order in createTable, the bind indices and the cursor
 * offsets must stay in step.
 */
package com.syravo.greendao;

import android.database.Cursor;

import com.syravo.xg.models.HomeCustomProductListConverter;
import com.syravo.xg.network.models.responses.CustomListResponse;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CUSTOM_LIST_RESPONSE": the CustomListResponse rows the home page caches.
 */
public class CustomListResponseDao extends KeylessDao<CustomListResponse> {

    /**
     * The table name used by the SQL in this class.
     */
    public static final String TABLENAME = "CUSTOM_LIST_RESPONSE";

    /**
     * One converter per DAO instance, used for the product list both when writing and when
     * reading.
     */
    private final HomeCustomProductListConverter productListConverter = new HomeCustomProductListConverter();

    /**
     * Ordinals follow the createTable column order. PRODUCT_LIST holds the product list in its
     * converted form.
     */
    public static class Properties {
        public final static Property Source = new Property(0, String.class, "source", false, "SOURCE");
        public final static Property ActivityAreaId = new Property(1, String.class, "activityAreaId", false, "ACTIVITY_AREA_ID");
        public final static Property AreaUrl = new Property(2, String.class, "areaUrl", false, "AREA_URL");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property ActivityId = new Property(4, String.class, "activityId", false, "ACTIVITY_ID");
        public final static Property Position = new Property(5, String.class, "position", false, "POSITION");
        public final static Property ActivityBrandGroupId = new Property(6, String.class, "activityBrandGroupId", false, "ACTIVITY_BRAND_GROUP_ID");
        public final static Property EntryPic = new Property(7, String.class, "entryPic", false, "ENTRY_PIC");
        public final static Property ProductList = new Property(8, String.class, "productList", false, "PRODUCT_LIST");
    }

    public CustomListResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // All nine columns are nullable TEXT, so any field may be missing from a row.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"CUSTOM_LIST_RESPONSE\" (" +
                "\"SOURCE\" TEXT," +
                "\"ACTIVITY_AREA_ID\" TEXT," +
                "\"AREA_URL\" TEXT," +
                "\"NAME\" TEXT," +
                "\"ACTIVITY_ID\" TEXT," +
                "\"POSITION\" TEXT," +
                "\"ACTIVITY_BRAND_GROUP_ID\" TEXT," +
                "\"ENTRY_PIC\" TEXT," +
                "\"PRODUCT_LIST\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CUSTOM_LIST_RESPONSE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomListResponse entity) {
        // Clearing first makes every skipped null field bind as NULL rather than keep the previous
        // entity's value.
        stmt.clearBindings();
        bindString(stmt, 1, entity.getSource());
        bindString(stmt, 2, entity.getActivityAreaId());
        bindString(stmt, 3, entity.getAreaUrl());
        bindString(stmt, 4, entity.getName());
        bindString(stmt, 5, entity.getActivityId());
        bindString(stmt, 6, entity.getPosition());
        bindString(stmt, 7, entity.getActivityBrandGroupId());
        bindString(stmt, 8, entity.getEntryPic());
        // A null list is left unbound and so stored as NULL. Any other list is stored as the
        // converter's string.
        if (entity.getProductList() != null) stmt.bindString(9, productListConverter.convertToDatabaseValue(entity.getProductList()));
    }

    @Override
    protected CustomListResponse newEntity() {
        // Used by KeylessDao to create the object that readEntity fills.
        return new CustomListResponse();
    }

    @Override
    protected void readEntity(Cursor cursor, CustomListResponse entity, int offset) {
        entity.setSource(readString(cursor, offset));
        entity.setActivityAreaId(readString(cursor, offset + 1));
        entity.setAreaUrl(readString(cursor, offset + 2));
        entity.setName(readString(cursor, offset + 3));
        entity.setActivityId(readString(cursor, offset + 4));
        entity.setPosition(readString(cursor, offset + 5));
        entity.setActivityBrandGroupId(readString(cursor, offset + 6));
        entity.setEntryPic(readString(cursor, offset + 7));
        // A NULL column gives a null list, so a list that was stored as null reads back as null
        // and not as an empty list.
        entity.setProductList(cursor.isNull(offset + 8) ? null : productListConverter.convertToEntityProperty(cursor.getString(offset + 8)));
    }
}
