/*
 * Wraps a linear layout around one RecyclerViewFitWebSlidingView reference, which stays null until
 * a subclass or setWebView assigns it; getWebView returns whatever was last assigned.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syravo.xg.views.widget.RecyclerViewFitWebSlidingView;

public class WebviewVH extends LinearLayout {

    RecyclerViewFitWebSlidingView webView;

    public WebviewVH(Context context) {
        super(context);
    }

    public WebviewVH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewFitWebSlidingView getWebView() {
        return webView;
    }

    public void setWebView(RecyclerViewFitWebSlidingView webView) {
        this.webView = webView;
    }
}
