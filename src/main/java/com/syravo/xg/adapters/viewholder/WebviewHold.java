/*
 * Holds a list row whose only looked-up child is the web view with id emptyWebview, kept in a
 * public field.
 */
package com.syravo.xg.adapters.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.smtt.sdk.WebView;
import com.syravo.xg.R;

public class WebviewHold extends RecyclerView.ViewHolder {

	public WebView mWebview;
	
	public WebviewHold(View view) {
		super(view);
		mWebview = view.findViewById(R.id.emptyWebview);
	}
}
