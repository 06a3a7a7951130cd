/*
 * Keeps a "first_track_installation" flag where the stored text is ignored. save writes "true"
 * regardless of its argument and load answers false for any string, so true can come only from
 * create.
 */
package com.rentetec.statisticaldata.android.sdk.data.persistent;

import android.content.SharedPreferences;

import java.util.concurrent.Future;

public class PersistentFirstTrackInstallation extends PersistentIdentity<Boolean> {

    public PersistentFirstTrackInstallation(Future<SharedPreferences> storedPreferences) {
        super(storedPreferences, "first_track_installation", new PersistentSerializer<Boolean>() {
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
