/*
 * Keeps a string under "first_day" that is written and read back without conversion. create
 * supplies null rather than a computed default.
 */
package com.rentetec.statisticaldata.android.sdk.data.persistent;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class PersistentFirstDay extends PersistentIdentity<String> {

    public PersistentFirstDay(Future<SharedPreferences> storedPreferences) {
        super(storedPreferences, "first_day", new PersistentSerializer<String>() {
            @Override
            public String create() {
                return null;
            }

            @Override
            public String load(String value) {
                return value;
            }

            @Override
            public String save(String object) {
                return object;
            }
        });
    }
}
