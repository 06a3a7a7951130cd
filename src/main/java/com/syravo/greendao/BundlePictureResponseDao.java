/*
 * Maps BundlePictureResponse objects to and from rows of a table with no key column, using the
 * shared insert-and-read plumbing of KeylessDao. Properties, the CREATE TABLE text, bindValues and
 * readEntity all list the same eleven columns in one order, and that order ties them together.
 * Property ordinal n is statement parameter n + 1 and cursor column offset + n. Adding or moving a
 * column means changing all four places in step.
 */
package com.syravo.greendao;

import android.database.Cursor;

import com.syravo.xg.network.models.responses.BundlePictureResponse;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BUNDLE_PICTURE_RESPONSE": the BundlePictureResponse rows the home page caches.
 */
public class BundlePictureResponseDao extends KeylessDao<BundlePictureResponse> {

    /**
     * The table name used by the SQL in this class.
     */
    public static final String TABLENAME = "BUNDLE_PICTURE_RESPONSE";

    /**
     * Column metadata for greenDAO queries. Each ordinal must match the column's position in
     * createTable.
     */
    public static class Properties {
        public final static Property CacheStoryPicure = new Property(0, String.class, "cacheStoryPicure", false, "CACHE_STORY_PICURE");
        public final static Property Pic = new Property(1, String.class, "pic", false, "PIC");
        public final static Property Id = new Property(2, String.class, "id", false, "ID");
        /**
         * This is the only primitive column, so it is declared INTEGER NOT NULL below and is read
         * without a null check.
         */
        public final static Property LinkType = new Property(3, int.class, "linkType", false, "LINK_TYPE");
        public final static Property LinkValue = new Property(4, String.class, "linkValue", false, "LINK_VALUE");
        public final static Property LinkId = new Property(5, String.class, "linkId", false, "LINK_ID");
        public final static Property LinkUrl = new Property(6, String.class, "linkUrl", false, "LINK_URL");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
        public final static Property AreaUrl = new Property(8, String.class, "areaUrl", false, "AREA_URL");
        public final static Property ActivityAreaType = new Property(9, String.class, "activityAreaType", false, "ACTIVITY_AREA_TYPE");
        public final static Property ActivityAreaName = new Property(10, String.class, "activityAreaName", false, "ACTIVITY_AREA_NAME");
    }

    public BundlePictureResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept unchanged. Every column is nullable
        // TEXT except LINK_TYPE.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"BUNDLE_PICTURE_RESPONSE\" (" +
                "\"CACHE_STORY_PICURE\" TEXT," +
                "\"PIC\" TEXT," +
                "\"ID\" TEXT," +
                "\"LINK_TYPE\" INTEGER NOT NULL," +
                "\"LINK_VALUE\" TEXT," +
                "\"LINK_ID\" TEXT," +
                "\"LINK_URL\" TEXT," +
                "\"TYPE\" TEXT," +
                "\"AREA_URL\" TEXT," +
                "\"ACTIVITY_AREA_TYPE\" TEXT," +
                "\"ACTIVITY_AREA_NAME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an SQL error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BUNDLE_PICTURE_RESPONSE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BundlePictureResponse entity) {
        // The statement is reused for each entity. bindString skips null values, so without this
        // clear a null field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        bindString(stmt, 1, entity.getCacheStoryPicure());
        bindString(stmt, 2, entity.getPic());
        bindString(stmt, 3, entity.getId());
        // Bound on every call because LINK_TYPE is NOT NULL. The int widens to a long.
        stmt.bindLong(4, entity.getLinkType());
        bindString(stmt, 5, entity.getLinkValue());
        bindString(stmt, 6, entity.getLinkId());
        bindString(stmt, 7, entity.getLinkUrl());
        bindString(stmt, 8, entity.getType());
        bindString(stmt, 9, entity.getAreaUrl());
        bindString(stmt, 10, entity.getActivityAreaType());
        bindString(stmt, 11, entity.getActivityAreaName());
    }

    @Override
    protected BundlePictureResponse newEntity() {
        // KeylessDao calls this for each row and then fills the new object through readEntity.
        return new BundlePictureResponse();
    }

    @Override
    protected void readEntity(Cursor cursor, BundlePictureResponse entity, int offset) {
        // offset is the cursor column of the first property, so a join that puts this table's
        // columns from column 3 reads pic from column 4.
        entity.setCacheStoryPicure(readString(cursor, offset));
        entity.setPic(readString(cursor, offset + 1));
        entity.setId(readString(cursor, offset + 2));
        // A plain getInt with no null check, which is sound because the column is NOT NULL.
        entity.setLinkType(cursor.getInt(offset + 3));
        entity.setLinkValue(readString(cursor, offset + 4));
        entity.setLinkId(readString(cursor, offset + 5));
        entity.setLinkUrl(readString(cursor, offset + 6));
        entity.setType(readString(cursor, offset + 7));
        entity.setAreaUrl(readString(cursor, offset + 8));
        entity.setActivityAreaType(readString(cursor, offset + 9));
        entity.setActivityAreaName(readString(cursor, offset + 10));
    }
}
