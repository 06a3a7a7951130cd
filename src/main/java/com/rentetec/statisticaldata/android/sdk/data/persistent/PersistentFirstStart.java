/*
 * Keeps a "first_start" flag whose stored text carries no meaning. save always writes "true"
 * whatever it is given, and load returns false for any stored string. Only create returns true.
 */
package com.rentetec.statisticaldata.android.sdk.data.persistent;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class PersistentFirstStart extends PersistentIdentity<Boolean> {

    public PersistentFirstStart(Future<SharedPreferences> storedPreferences) {
        super(storedPreferences, "first_start", new PersistentSerializer<Boolean>() {
            @Override
            public Boolean load(String value) {
                return false;
            }

            @Override
            public String save(Boolean object) {
                return String.valueOf(true);
            }

            @Override
            public Boolean create() {
                return true;
            }
        });
    }
}
