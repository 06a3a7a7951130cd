/*
 * A one-button dialog with a fixed title and button label. Text and click handler can be given
 * before or after show().
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Tells the share on an activity page succeeded, with the page's text and one button.
 */
public class ActivityAreaShareSuccessDialog extends MyAlertDialog {
    private CharSequence mContent;
    private View.OnClickListener mOkListener;

    public ActivityAreaShareSuccessDialog(Context context) {
        super(context, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("分享成功");
        setLeftText("知道了");
        if (mContent != null) setContent(mContent);
        if (mOkListener != null) setOnPositiveListener(mOkListener);
    }

    /**
     * The value is kept for onCreate, and it is applied at once only when the view already exists.
     */
    public void setTv_contentText(CharSequence text) {
        mContent = text;
        if (txtContent != null) setContent(text);
    }

    public void setOkClickListener(View.OnClickListener listener) {
        mOkListener = listener;
        if (relaSure != null) setOnPositiveListener(listener);
    }
}
