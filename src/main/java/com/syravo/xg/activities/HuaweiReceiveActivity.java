package com.syravo.xg.activities;

import android.content.Intent;
import android.text.TextUtils;

import com.syravo.xg.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opened by a notification of the Huawei push channel: the message comes as the intent's data (or
 * the "JMessageExtra" extra), and its "n_extras" are routed like a JPush notification's extras.
 */
public class HuaweiReceiveActivity extends JupshReceiveActivity {

    @Override
    void initView() {
        putPushExtra(getIntent());
        super.initView();
    }

    static void putPushExtra(Intent intent) {
        String message = intent.getData() != null ? intent.getData().toString() : null;
        if (TextUtils.isEmpty(message) && intent.getExtras() != null) {
            message = intent.getExtras().getString("JMessageExtra");
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        try {
            JSONObject extras = new JSONObject(message).optJSONObject("n_extras");
            if (extras != null) {
                intent.putExtra("cn.jpush.android.EXTRA", extras.toString());
            }
        } catch (JSONException e) {
            LogUtil.E("HuaweiReceiveActivity", "" + e.getMessage());
        }
        // The message is no deep link: the push branch of initView handles it.
        intent.setAction(null);
        intent.setData(null);
    }
}
