package com.syravo.xg.views.widget.dialog;

import android.content.Context;
import android.os.Bundle;

/**
 * Tells that the share text was copied and the pictures saved; its button opens WeChat through
 * the positive listener.
 */
public class ProductDetailShareAlertDialog extends MyAlertDialog {

    public ProductDetailShareAlertDialog(Context context) {
        super(context, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("温馨提示");
        setContent("文案已复制，图片已保存到相册，去微信分享吧");
        setLeftText("去微信");
    }
}
