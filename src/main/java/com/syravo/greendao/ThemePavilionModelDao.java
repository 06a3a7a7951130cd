/*
 * Stores ThemePavilionModel in a keyless greenDAO table that has a single TEXT column,
 * themePavilions. The static createTable and dropTable methods shape the schema. bindValues,
 * newEntity and readEntity convert between that column and the entity, so a write and a later read
 * carry the same string.
 */
package com.syravo.greendao;

import android.database.Cursor;

import com.syravo.xg.models.ThemePavilionModel;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "THEME_PAVILION_MODEL": the ThemePavilionModel rows the home page caches.
 */
public class ThemePavilionModelDao extends KeylessDao<ThemePavilionModel> {

    public static final String TABLENAME = "THEME_PAVILION_MODEL";

    public static class Properties {
        /**
         * Ordinal 0 is the cursor column that readEntity reads at offset. bindValues binds the
         * same column as parameter 1, because SQLite parameters are 1-based.
         */
        public final static Property ThemePavilions = new Property(0, String.class, "themePavilions", false, "THEME_PAVILIONS");
    }

    public ThemePavilionModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"THEME_PAVILION_MODEL\" (" +
                "\"THEME_PAVILIONS\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the DROP fails when the table is absent. Passing true turns that
        // case into a no-op.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"THEME_PAVILION_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ThemePavilionModel entity) {
        stmt.clearBindings();
        bindString(stmt, 1, entity.getThemePavilions());
    }

    @Override
    protected ThemePavilionModel newEntity() {
        return new ThemePavilionModel();
    }

    @Override
    protected void readEntity(Cursor cursor, ThemePavilionModel entity, int offset) {
        entity.setThemePavilions(readString(cursor, offset));
    }
}
