/*
 * Maps MainCategoryResponse to a one-column SQLite table through greenDAO. createTable and
 * dropTable manage the schema, bindValues copies an entity's newUserEnjoyPic into a prepared
 * statement, and newEntity plus readEntity rebuild an entity from a cursor row. The table declares
 * no key column, only the one TEXT column.
 */
package com.syravo.greendao;

import android.database.Cursor;

import com.syravo.xg.network.models.responses.MainCategoryResponse;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MAIN_CATEGORY_RESPONSE": the MainCategoryResponse rows the home page caches.
 */
public class MainCategoryResponseDao extends KeylessDao<MainCategoryResponse> {

    public static final String TABLENAME = "MAIN_CATEGORY_RESPONSE";

    public static class Properties {
        /**
         * Ordinal 0 is the cursor column that readEntity reads at offset. Bind index 1 in
         * bindValues is the same column, because statement parameters count from 1.
         */
        public final static Property NewUserEnjoyPic = new Property(0, String.class, "newUserEnjoyPic", false, "NEW_USER_ENJOY_PIC");
    }

    public MainCategoryResponseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"MAIN_CATEGORY_RESPONSE\" (" +
                "\"NEW_USER_ENJOY_PIC\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MAIN_CATEGORY_RESPONSE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MainCategoryResponse entity) {
        stmt.clearBindings();
        bindString(stmt, 1, entity.getNewUserEnjoyPic());
    }

    @Override
    protected MainCategoryResponse newEntity() {
        return new MainCategoryResponse();
    }

    @Override
    protected void readEntity(Cursor cursor, MainCategoryResponse entity, int offset) {
        entity.setNewUserEnjoyPic(readString(cursor, offset));
    }
}
