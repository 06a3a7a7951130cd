/*
 * Keeps a "first_track_installation_with_callback" flag that works the same way. save always
 * writes "true" and load returns false whatever string it receives, so create is the only source
 * of a true value.
 */
package com.rentetec.statisticaldata.android.sdk.data.persistent;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class PersistentFirstTrackInstallationWithCallback extends PersistentIdentity<Boolean> {

    public PersistentFirstTrackInstallationWithCallback(Future<SharedPreferences> storedPreferences) {
        super(storedPreferences, "first_track_installation_with_callback", new PersistentSerializer<Boolean>() {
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
