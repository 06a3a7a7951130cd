/*
 * Renders server-supplied HTML in the content and makes its links respond to taps.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;

/**
 * A MyAlertDialog whose content is HTML from the server, shown with its links clickable.
 */
public class MyAlertWebviewDialog extends MyAlertDialog {

    public MyAlertWebviewDialog(Context context, boolean bothbutton) {
        super(context, bothbutton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Only a plain String is parsed as HTML. A CharSequence that is already styled, such as a
     * Spanned, is passed through unchanged.
     */
    @Override
    public void setContent(CharSequence content) {
        super.setContent(content instanceof String ? Html.fromHtml((String) content) : content);
    }
}
