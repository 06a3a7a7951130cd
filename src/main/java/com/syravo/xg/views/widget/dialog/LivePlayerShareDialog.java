/*
 * Shows a share dialog whose close icon dismisses it, whose submit text runs a click listener
 * supplied by the caller, and whose content text the caller sets; all three views are found in
 * onCreate.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syravo.xg.R;

/**
 * 描述: 用于分享的
 */
public class LivePlayerShareDialog extends AlertDialog {

    private ImageView iv_cancle;
    private TextView tv_submit, tv_content;
    private Context mContext;

    public LivePlayerShareDialog(Context mContext) {
        super(mContext, R.style.CommonMyDialogTheme);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_dialog_player_share);
        initView();
    }

    private void initView() {
        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        iv_cancle.setOnClickListener(v -> dismiss());
    }

    /**
     * A null listener is ignored, and any earlier listener stays in place; tv_submit is only
     * assigned in initView, so call this after show().
     */
    public void setSubmitListener(View.OnClickListener clistener) {
        if (clistener != null)
            tv_submit.setOnClickListener(clistener);
    }

    /**
     * Before onCreate tv_content is null, so the text is dropped without error.
     */
    public void setWordCodeDesc(String wordCodeDesc) {
        if (tv_content != null)
            tv_content.setText(wordCodeDesc);
    }
}
