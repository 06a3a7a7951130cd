/*
 * Describes the cache database schema, version 1 with seven tables, and opens sessions on it.
 * createAllTables and dropAllTables go through the same seven DAO classes that the constructor
 * registers. From each registered class greenDAO builds a DaoConfig in daoConfigMap, and every new
 * DaoSession reads its DAO settings from that map. DevOpenHelper uses the two static table methods
 * when a database is first created or its version changes.
 */
package com.syravo.greendao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The schema of the app's cache database: creates its tables and opens sessions on it.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed both to the open helper and to the superclass. Raising it makes DevOpenHelper drop
     * and recreate every table on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Passes ifNotExists to each DAO, so a true value leaves already existing tables alone.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BundlePictureResponseDao.createTable(db, ifNotExists);
        CustomListResponseDao.createTable(db, ifNotExists);
        DecorateInfoDao.createTable(db, ifNotExists);
        GdtParaModelDao.createTable(db, ifNotExists);
        MainCategoryIdDao.createTable(db, ifNotExists);
        MainCategoryResponseDao.createTable(db, ifNotExists);
        ThemePavilionModelDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        BundlePictureResponseDao.dropTable(db, ifExists);
        CustomListResponseDao.dropTable(db, ifExists);
        DecorateInfoDao.dropTable(db, ifExists);
        GdtParaModelDao.dropTable(db, ifExists);
        MainCategoryIdDao.dropTable(db, ifExists);
        MainCategoryResponseDao.dropTable(db, ifExists);
        ThemePavilionModelDao.dropTable(db, ifExists);
    }

    /**
     * Each registered class gets a DaoConfig in daoConfigMap. DaoSession looks up these configs by
     * DAO class, so a DAO it builds must be registered here too.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BundlePictureResponseDao.class);
        registerDaoClass(CustomListResponseDao.class);
        registerDaoClass(DecorateInfoDao.class);
        registerDaoClass(GdtParaModelDao.class);
        registerDaoClass(MainCategoryIdDao.class);
        registerDaoClass(MainCategoryResponseDao.class);
        registerDaoClass(ThemePavilionModelDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses a session-wide identity scope by default.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables in a new database; an older schema is dropped and made anew, since the
     * tables only cache what the server sends.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because a newly created database has no tables yet.
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops every table, losing all cached rows, and then runs onCreate to rebuild the
            // current schema, whatever oldVersion was.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
