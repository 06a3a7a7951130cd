/*
 * Keeps one session on the app's cache database, opened lazily on first request.
 */
package com.syravo.xg.utils;

import com.syravo.greendao.DaoMaster;
import com.syravo.greendao.DaoSession;
import com.syravo.xg.MyApplication;

/**
 * Opens the app's cache database once and hands out its session.
 */
public class GreenDaoUtils {

    private static final String DB_NAME = "xg_cache.db";
    private static final GreenDaoUtils INSTANCE = new GreenDaoUtils();
    private DaoSession mDaoSession;
    private MyApplication openedFor;

    public static GreenDaoUtils getSingleTon() {
        return INSTANCE;
    }

    public synchronized DaoSession getmDaoSession() {
        // The session is rebuilt whenever MyApplication.getInstance() is a different object, by
        // identity, from the one it was opened for; synchronized so two threads can't open it at
        // once.
        if (mDaoSession == null || openedFor != MyApplication.getInstance()) {
            openedFor = MyApplication.getInstance();
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApplication.getInstance(), DB_NAME);
            mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return mDaoSession;
    }
}
