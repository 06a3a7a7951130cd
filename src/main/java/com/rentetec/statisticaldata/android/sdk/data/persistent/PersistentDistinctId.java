/*
 * Keeps a per-device identifier string under "events_distinct_id", written and read back
 * unchanged. create prefers the Android ID from StatisticalDataUtils.getAndroidID when
 * isValidAndroidId accepts it.
 */
package com.rentetec.statisticaldata.android.sdk.data.persistent;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentetec.statisticaldata.android.sdk.util.StatisticalDataUtils;

import java.util.UUID;
import java.util.concurrent.Future;

public class PersistentDistinctId extends PersistentIdentity<String> {

    public PersistentDistinctId(Future<SharedPreferences> storedPreferences, final Context context) {
        super(storedPreferences, "events_distinct_id", new PersistentSerializer<String>() {
            @Override
            public String create() {
                String deviceId = StatisticalDataUtils.getAndroidID(context);
                if (StatisticalDataUtils.isValidAndroidId(deviceId)) {
                    return deviceId;
                }

                // Fallback when the Android ID is rejected: a random UUID in its 36-character
                // dashed text form, new on every call that reaches this line.
                return UUID.randomUUID().toString();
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
