/*
 * Shows a full-code layout of a spinner with an optional white message underneath.
 */
package com.syravo.xg.views.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syravo.xg.R;

/**
 * A small loading dialog: a spinner over the message it is given.
 */
public class ILoadingDialog1 extends Dialog {
    private final String mMessage;

    public ILoadingDialog1(Context context, String msg) {
        super(context, R.style.MyDialogTheme);
        mMessage = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(40, 40, 40, 40);
        root.addView(new ProgressBar(getContext()));
        // With a null or empty message only the spinner is shown.
        if (!TextUtils.isEmpty(mMessage)) {
            TextView message = new TextView(getContext());
            message.setText(mMessage);
            message.setTextColor(getContext().getResources().getColor(R.color.white));
            root.addView(message);
        }
        setContentView(root);
        // Touches outside do not dismiss the dialog. Back still cancels unless the caller calls
        // setCancelable(false).
        setCanceledOnTouchOutside(false);
    }
}
