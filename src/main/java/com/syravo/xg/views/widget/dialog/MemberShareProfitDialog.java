/*
 * Shows HTML in a WebView inside a dialog that closes on a tap of the image, a touch outside it,
 * or back. setContent loads the string as UTF-8 HTML with about:blank as the base URL, so relative
 * links in it have no server to resolve against.
 */
package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.syravo.xg.R;

public class MemberShareProfitDialog extends AlertDialog{

    // 内容
    private WebView txtHtml;

    public MemberShareProfitDialog(Context context) {
        super(context, R.style.MyDialogTheme3);
    }

    /**
     * 初始化布局
     */
    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_alert_member_share_profit);

        ImageView myImageView = (ImageView) findViewById(R.id.myImageView);

        // txtHtml is only assigned here, so setContent must be called after show().
        txtHtml = (WebView) findViewById(R.id.txtHtml);
        txtHtml.setVerticalScrollBarEnabled(false);


        myImageView.setOnClickListener(new View.OnClickListener() {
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
        // 使用WebView加载显示HTML内容
        this.txtHtml.loadDataWithBaseURL("about:blank", content, "text/html", "utf-8", null);
    }
}
