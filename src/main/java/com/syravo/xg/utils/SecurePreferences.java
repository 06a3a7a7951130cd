/*
 * Hands out the app-private shared preferences file under one fixed name. The application instance
 * must already exist when getInstance is called.
 */
package com.syravo.xg.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.syravo.xg.MyApplication;

/**
 * The app's private preferences store.
 */
public class SecurePreferences {

    private static final String NAME = "xg_secure_preferences";

    public static SharedPreferences getInstance() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
