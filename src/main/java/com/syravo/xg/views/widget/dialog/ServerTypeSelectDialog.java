/*
 * Shows a dialog with two card choices and a cancel icon that dismisses it; callers attach their
 * own click handlers to the two cards through the setters.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.syravo.xg.R;

public class ServerTypeSelectDialog extends AlertDialog {
    /**
     * Assigned in onCreate, so the setters below work only after the dialog has been shown; before
     * that, the cards are null.
     */
    public CardView cvBefore;
    public CardView cvAfter;
    private Context mContext;

    public ServerTypeSelectDialog(Context context) {
        super(context, R.style.MyDialogTheme2);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_server_type);
        ImageView ivCancel = findViewById(R.id.iv_cancel);
        cvBefore = findViewById(R.id.cv_server_before);
        cvAfter = findViewById(R.id.cv_server_after);
        ivCancel.setOnClickListener(v -> {
            ServerTypeSelectDialog.this.dismiss();
        });
    }
    public void setOnServerBefor(View.OnClickListener onClickListener){
        cvBefore.setOnClickListener(onClickListener);
    }

    public void setOnServerAfter(View.OnClickListener onClickListener){
        cvAfter.setOnClickListener(onClickListener);
    }
}
