/* Stand-in for the JiYan one-click login SDK (com.xuanwu.jiyansdk), a vendor SDK that no registry serves. Sign-in is not rebuilt: init ends FAILED and every one-click step reports a JiYanException, so the app falls back to its own login screens. */
package com.xuanwu.jiyansdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/** A plain progress dialog shown while the SDK works. */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Activity activity) {
        super(activity);
        setContentView(new ProgressBar(activity));
        setCancelable(false);
    }

    public static LoadingDialog show(Activity activity) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        return dialog;
    }

    public void destory() {
        if (isShowing()) {
            dismiss();
        }
    }
}
