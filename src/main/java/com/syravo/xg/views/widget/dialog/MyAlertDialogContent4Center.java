/*
 * Centres the content text. It must run after super.onCreate, because txtContent exists only once
 * the base has built its views.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

/**
 * A MyAlertDialog whose content is centred.
 */
public class MyAlertDialogContent4Center extends MyAlertDialog {

    public MyAlertDialogContent4Center(Context context, boolean bothbutton) {
        super(context, bothbutton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(Gravity.CENTER);
    }
}
