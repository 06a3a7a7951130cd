/*
 * Stores a Long under "app_paused_time" as decimal text, and create supplies 0. Long.valueOf
 * throws NumberFormatException for text that is not a whole number, including "" and null.
 */
package com.rentetec.statisticaldata.android.sdk.data.persistent;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class PersistentAppPaused extends PersistentIdentity<Long> {

    public PersistentAppPaused(Future<SharedPreferences> storedPreferences) {
        super(storedPreferences, "app_paused_time", new PersistentSerializer<Long>() {
            @Override
            public Long load(String value) {
                return Long.valueOf(value);
            }

            @Override
            public String save(Long object) {
                return String.valueOf(object);
            }

            @Override
            public Long create() {
                return 0L;
            }
        });
    }
}
