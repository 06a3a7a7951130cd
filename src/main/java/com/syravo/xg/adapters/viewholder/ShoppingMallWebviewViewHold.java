/*
 * Inflates a layout holding one WebView and remembers the URL it last loaded, so binding the same
 * URL again doesn't reload the page.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.syravo.xg.R;

/**
 * Web header of a mall list: loads the list's page URL once loading is enabled.
 */
public class ShoppingMallWebviewViewHold extends LinearLayout {
    private final WebView webView;
    private String loadedUrl;

    public ShoppingMallWebviewViewHold(Context context) {
        super(context);
        inflate(context, R.layout.view_shopping_mall_webview, this);
        webView = findViewById(R.id.mall_webview);
    }

    public void bind(String url, boolean loadEnable) {
        // Nothing loads while loadEnable is false or the URL is null or empty.
        if (loadEnable && !TextUtils.isEmpty(url) && !url.equals(loadedUrl)) {
            loadedUrl = url;
            webView.loadUrl(url);
        }
    }
}
