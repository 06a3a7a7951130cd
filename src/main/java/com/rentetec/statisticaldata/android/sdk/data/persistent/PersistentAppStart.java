/*
 * Stores a Boolean under "app_started", written with String.valueOf and read with Boolean.valueOf.
 * Any stored text other than "true" in any letter case therefore reads back as false. create
 * supplies true.
 */
package com.rentetec.statisticaldata.android.sdk.data.persistent;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class PersistentAppStart extends PersistentIdentity<Boolean> {

    public PersistentAppStart(Future<SharedPreferences> storedPreferences) {
        super(storedPreferences, "app_started", new PersistentSerializer<Boolean>() {
            @Override
            public Boolean load(String value) {
                return Boolean.valueOf(value);
            }

            @Override
            public String save(Boolean object) {
                return String.valueOf(object);
            }

            @Override
            public Boolean create() {
                return true;
            }
        });
    }
}
