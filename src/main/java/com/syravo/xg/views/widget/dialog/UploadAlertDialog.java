package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.widget.ImageView;

/**
 * The update dialog: a CallAlertDialog whose progress bar shows the download's percent and whose
 * close icon the caller can reveal.
 */
public class UploadAlertDialog extends CallAlertDialog {

    public UploadAlertDialog(Context context, boolean bothbutton) {
        super(context, bothbutton);
        positiveOnRight = false;
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

    public ImageView getIvCancel() {
        return ivCancel;
    }
}
