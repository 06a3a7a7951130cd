package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

/**
 * A MyAlertDialog for long text: the content is centred and scrolls within a bounded height.
 */
public class MyAlertDialogContentScrollerCenter extends MyAlertDialog {

    public MyAlertDialogContentScrollerCenter(Context context, boolean bothbutton) {
        super(context, bothbutton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setGravity(Gravity.CENTER);
        setMaxHeight(mContext.getResources().getDisplayMetrics().heightPixels / 2);
    }
}
