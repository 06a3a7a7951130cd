/*
 * A row that shows a preferential offer's receive-content text. bind stores the model, position
 * and listener, and seeDetail hands the stored model and position to the listener when the
 * subclass's click handlers fire.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.interfaces.PreferentialDialogClickListener;
import com.syravo.xg.models.PreferentialDialogModel;

public class NewExclusiveViewHold extends LinearLayout {
    TextView tv_title;
    TextView tvInfo;
    TextView tvGet;
    ImageView ivGoto;

    PreferentialDialogClickListener preferentialDialogClickListener;
    PreferentialDialogModel preferentialDialogModel;
    int position;

    public NewExclusiveViewHold(Context context) {
        super(context);
    }

    public NewExclusiveViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only tvInfo's text is set here; tv_title is left as the layout defines it.
     */
    public void bind(PreferentialDialogModel preferentialDialogModel, PreferentialDialogClickListener preferentialDialogClickListener, int position) {
        this.preferentialDialogModel = preferentialDialogModel;
        this.position = position;
        this.preferentialDialogClickListener = preferentialDialogClickListener;
        tvInfo.setText(preferentialDialogModel.getRedReceiveContent());
    }

    /**
     * Does nothing until bind has supplied a non-null listener. It then passes the model and
     * position from the most recent bind.
     */
    public void seeDetail() {
        if (preferentialDialogClickListener != null) {
            preferentialDialogClickListener.getNewBag(preferentialDialogModel, position);
        }
    }

}
