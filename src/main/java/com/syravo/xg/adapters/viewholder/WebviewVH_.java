/*
 * Builds a WebviewVH from the layout view_webview and assigns its only field, webView, from the
 * child with id webview. onFinishInflate inflates once and then notifies, which reaches
 * onViewChanged through the listener registered in init_. The build methods call onFinishInflate
 * themselves for views created in code.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.RecyclerViewFitWebSlidingView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebviewVH_ extends WebviewVH
		implements HasViews, OnViewChangedListener {

	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public WebviewVH_(Context context) {
		super(context);
		init_();
	}

	public WebviewVH_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public static WebviewVH build(Context context) {
		WebviewVH_ instance = new WebviewVH_(context);
		instance.onFinishInflate();
		return instance;
	}

	/**
	 * After this runs, getWebView returns the looked-up child, or null if the layout has no view
	 * with that id.
	 */
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.view_webview, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Registers with this instance's own notifier by swapping it in, then restores the previous
	 * notifier.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	public static WebviewVH build(Context context, AttributeSet attrs) {
		WebviewVH_ instance = new WebviewVH_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public void onViewChanged(HasViews hasViews) {
		webView = (RecyclerViewFitWebSlidingView) hasViews
				.internalFindViewById(R.id.webview);
	}

}
