package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;

/**
 * The start page's agreement dialog: a MyAlertDialog whose content links can be clicked.
 */
public class MyAlertFlashDialog extends MyAlertDialog {

    public MyAlertFlashDialog(Context context, boolean bothbutton) {
        super(context, bothbutton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
