/*
 * Builds a ProductVideoHold whose surfaceContainer field points at the surface_container frame of
 * the adapter_video_product layout. Each constructor registers the view with its own notifier.
 * onFinishInflate then inflates the layout once and fires that notifier, which calls onViewChanged
 * to look the frame up. The build factories construct the view and then call onFinishInflate, so a
 * view made in code gets the same setup as one inflated from XML.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductVideoHold_
		extends ProductVideoHold
		implements HasViews, OnViewChangedListener {

	/**
	 * Set on the first onFinishInflate, so later calls neither inflate the layout again nor repeat
	 * the lookup.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public ProductVideoHold_(Context context) {
		super(context);
		init_();
	}

	public ProductVideoHold_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public static ProductVideoHold build(Context context) {
		ProductVideoHold_ instance = new ProductVideoHold_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.adapter_video_product, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Registration goes to whichever notifier is current, so this view's own notifier is made
	 * current for that one call and the earlier notifier is put back afterwards.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return findViewById(id);
	}

	public static ProductVideoHold build(Context context, AttributeSet attrs) {
		ProductVideoHold_ instance = new ProductVideoHold_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		surfaceContainer = (FrameLayout) hasViews.internalFindViewById(R.id.surface_container);
	}

}
