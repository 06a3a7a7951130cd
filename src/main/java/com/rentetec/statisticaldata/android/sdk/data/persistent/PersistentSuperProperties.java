/*
 * Keeps a JSON object under "super_properties". It is written with JSONObject.toString and parsed
 * back with the JSONObject string constructor, and create supplies an empty JSONObject.
 */
package com.rentetec.statisticaldata.android.sdk.data.persistent;

import android.content.SharedPreferences;

import com.rentetec.statisticaldata.android.sdk.SALog;

import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

public class PersistentSuperProperties extends PersistentIdentity<JSONObject> {

    public PersistentSuperProperties(Future<SharedPreferences> storedSuperProperties) {
        super(storedSuperProperties, "super_properties", new PersistentSerializer<JSONObject>() {
            @Override
            public JSONObject load(String value) {
                JSONObject ret = null;
                try {
                    ret = new JSONObject(value);
                } catch (JSONException e) {
                    SALog.d("Persistent", "failed to load SuperProperties from SharedPreferences.", e);
                }
                return ret;
            }

            @Override
            public String save(JSONObject jsonObject) {
                return jsonObject.toString();
            }

            @Override
            public JSONObject create() {
                return new JSONObject();
            }
        });
    }


}
