/*
 * An AlertDialog with a cancel row that closes it and a setting row whose action the caller
 * supplies. Both rows are public fields set in onCreate, so they and setOnPositiveListener can
 * only be used after the dialog has been shown.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import com.syravo.xg.R;

public class EmptyAddressDialog extends AlertDialog {

    public RelativeLayout relaCancle;
    public RelativeLayout relaSetting;

    public EmptyAddressDialog(Context context) {
        super(context, R.style.MyDialogTheme2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_empty_address);

        relaCancle = findViewById(R.id.relaCancle);
        relaSetting = findViewById(R.id.relaSetting);

        relaCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * relaSetting is null until onCreate, so call this after show(). The dialog does not close
     * itself on this tap, so the listener must call dismiss if it wants the dialog closed.
     */
    public void setOnPositiveListener(View.OnClickListener onPositiveListener){
        relaSetting.setOnClickListener(onPositiveListener);
    }

}
