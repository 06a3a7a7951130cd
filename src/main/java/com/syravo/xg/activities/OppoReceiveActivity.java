package com.syravo.xg.activities;

import android.os.Bundle;

import com.syravo.xg.R;

/**
 * Opened by a notification of the OPPO push channel, whose message comes as the "JMessageExtra"
 * extra; it is routed like a JPush notification.
 */
public class OppoReceiveActivity extends JupshReceiveActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jupsh_receive);
        HuaweiReceiveActivity.putPushExtra(getIntent());
        initView();
    }
}
