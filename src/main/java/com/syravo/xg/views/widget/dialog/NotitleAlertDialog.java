package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

/**
 * A two-button MyAlertDialog that shows no title unless one is set, with an optional sub-content
 * line under the content.
 */
public class NotitleAlertDialog extends MyAlertDialog {

    private CharSequence pendingTitle;

    public NotitleAlertDialog(Context context) {
        super(context, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(pendingTitle);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        pendingTitle = title;
        if (dialogTitle != null) {
            dialogTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }
}
