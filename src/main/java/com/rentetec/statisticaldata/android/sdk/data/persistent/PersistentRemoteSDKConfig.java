/*
 * Keeps the SDK configuration under "statisticaldata_sdk_configuration" as a plain string that is
 * written and read back unchanged. This class never parses or validates it, and create supplies
 * null instead of a default configuration.
 */
package com.rentetec.statisticaldata.android.sdk.data.persistent;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class PersistentRemoteSDKConfig extends PersistentIdentity<String> {

    public PersistentRemoteSDKConfig(Future<SharedPreferences> storedPreferences) {
        super(storedPreferences, "statisticaldata_sdk_configuration", new PersistentSerializer<String>() {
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
