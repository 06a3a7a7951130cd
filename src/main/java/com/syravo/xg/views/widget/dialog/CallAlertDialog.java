package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.syravo.xg.R;

/**
 * The call and version dialogs: a MyAlertDialog with a sub-content line, a styled title that can
 * carry a drawable, and a progress bar that setSeekBarVisiable shows or hides. In the call dialog
 * the right button (拨打) takes the positive listener and the left one cancels; the version
 * dialogs clear positiveOnRight and keep MyAlertDialog's sides.
 */
public class CallAlertDialog extends MyAlertDialog {
    protected SeekBar seekBar;
    protected ImageView ivCancel;
    protected boolean positiveOnRight = true;

    public CallAlertDialog(Context context, boolean bothbutton) {
        super(context, bothbutton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        ivCancel = (ImageView) findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(v -> dismiss());
        if (positiveOnRight) {
            btnLeft.setText(R.string.nav_cancel);
        }
    }

    @Override
    public void setOnPositiveListener(View.OnClickListener listener) {
        if (positiveOnRight) {
            relaCancle.setOnClickListener(listener);
        } else {
            super.setOnPositiveListener(listener);
        }
    }

    public void setContentNew(String content) {
        setContent(content);
    }

    public void setSeekBarVisiable(int visibility) {
        seekBar.setVisibility(visibility);
    }

    public void setNegTiveListener(View.OnClickListener listener) {
        if (positiveOnRight) {
            super.setOnPositiveListener(listener);
        } else {
            setOnNesitiveListener(listener);
        }
    }

    public void setTitleStyle(int style) {
        dialogTitle.setTypeface(Typeface.defaultFromStyle(style));
    }

    public void setTitleTextSize(int size) {
        dialogTitle.setTextSize(size);
    }

    public void setTitleDrawable(Drawable left, Drawable top, Drawable right, Drawable bottom, int padding) {
        dialogTitle.setCompoundDrawables(left, top, right, bottom);
        dialogTitle.setCompoundDrawablePadding(padding);
    }
}
