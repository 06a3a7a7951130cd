/*
 * Shows a system message's creation date, title and content in three text views, copying the model
 * values exactly as given. Nothing in this class assigns the text views, so they must be set
 * before bind, or bind throws a NullPointerException.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.models.AppMessageModel;

public class SystemMsgViewHold extends LinearLayout {

    TextView txtTime;
    TextView txtTitle;
    TextView txtContent;

    public SystemMsgViewHold(Context context) {
        super(context);
    }

    public SystemMsgViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(AppMessageModel model) {
        txtTime.setText(model.getCreateDate());
        txtTitle.setText(model.getTitle());
        txtContent.setText(model.getContent());
    }
}
