package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;

/**
 * The web page's agreement dialog: a MyAlertDialog whose content links can be clicked.
 */
public class AgreementAlertDialog extends MyAlertDialog {

    public AgreementAlertDialog(Context context, boolean bothbutton) {
        super(context, bothbutton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
