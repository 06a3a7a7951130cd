/*
 * Stores an Integer under "session_interval_time" as decimal text, and create supplies 30 * 1000 =
 * 30000. save writes "" for a null value, and Integer.valueOf throws NumberFormatException on ""
 * or any other non-numeric text.
 */
package com.rentetec.statisticaldata.android.sdk.data.persistent;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class PersistentSessionIntervalTime extends PersistentIdentity<Integer> {

    public PersistentSessionIntervalTime(Future<SharedPreferences> sessionIntervalStorage) {
        super(sessionIntervalStorage, "session_interval_time", new PersistentSerializer<Integer>() {
            @Override
            public Integer load(String value) {
                return Integer.valueOf(value);
            }

            @Override
            public String save(Integer object) {
                return object == null ? "" : object.toString();
            }

            @Override
            public Integer create() {
                return 30 * 1000;
            }
        });
    }
}
