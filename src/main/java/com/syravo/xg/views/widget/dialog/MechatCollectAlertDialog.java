/*
 * Shows a content message with a close icon and a confirm area whose click handling the caller
 * provides. The views are found in onCreate, so setContent and setOnPositiveListener must be
 * called after show().
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syravo.xg.R;

/**
 * 直播间
 * 讲解MechatCollect Dialog
 */
public class MechatCollectAlertDialog extends AlertDialog{
    private Context mContext;

    private TextView txtContent;
    private RelativeLayout relaSure;

    public MechatCollectAlertDialog(Context context) {
        super(context, R.style.MyDialogTheme2);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mechat_collect);
        // The close icon is kept in a local variable because only its dismiss handler needs it.
        ImageView iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
        txtContent = (TextView) findViewById(R.id.tv_content);
        relaSure = (RelativeLayout) findViewById(R.id.relaSure);
        iv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置内容
     */
    public void setContent(String content) {
        this.txtContent.setText(content);
    }

    /**
     * 确认
     */
    public void setOnPositiveListener(View.OnClickListener listener){
        // relaSure has no default handler, so without this call a confirm tap does nothing and the
        // dialog stays open.
        relaSure.setOnClickListener(listener);
    }
}
