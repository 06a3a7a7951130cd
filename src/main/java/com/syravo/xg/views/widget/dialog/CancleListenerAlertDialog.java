package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.view.View;

/**
 * A MyAlertDialog whose cancel listener runs both on the cancel button and when the dialog is
 * cancelled by back or a touch outside.
 */
public class CancleListenerAlertDialog extends MyAlertDialog {

    public CancleListenerAlertDialog(Context context, boolean bothbutton) {
        super(context, bothbutton);
    }

    public void setCancleListener(View.OnClickListener listener) {
        setOnNesitiveListener(listener);
        setOnCancelListener(dialog -> listener.onClick(btnRight));
    }
}
