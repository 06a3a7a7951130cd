/*
 * Builds a ViewHoldSingleExplo whose view fields are filled from the layout adapter_single_explo.
 * Construction registers the instance with its own OnViewChangedNotifier. onFinishInflate then
 * inflates the layout into the instance once and notifies, which calls onViewChanged to look up
 * each child by id and assign it to the parent's fields. Code that creates the view directly uses
 * a build method, which runs onFinishInflate itself, because the framework sends that callback
 * only when the view is inflated from XML.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MiddleLineTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ViewHoldSingleExplo_ extends ViewHoldSingleExplo
		implements HasViews, OnViewChangedListener {

	/**
	 * Guards against inflating twice, so a repeated onFinishInflate call does not add the layout's
	 * children again.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public ViewHoldSingleExplo_(Context context) {
		super(context);
		init_();
	}

	public ViewHoldSingleExplo_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public static ViewHoldSingleExplo build(Context context) {
		ViewHoldSingleExplo_ instance = new ViewHoldSingleExplo_(context);
		instance.onFinishInflate();
		return instance;
	}

	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.adapter_single_explo, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Makes this instance's notifier the current one just long enough to register the listener
	 * with it, then restores the previous one, so the registration does not land in another view's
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

	public static ViewHoldSingleExplo build(Context context, AttributeSet attrs) {
		ViewHoldSingleExplo_ instance = new ViewHoldSingleExplo_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public void onViewChanged(HasViews hasViews) {
		priductImg = (ImageView) hasViews.internalFindViewById(R.id.priductImg);
		textView96 = (TextView) hasViews.internalFindViewById(R.id.textView96);
		textView97 = (TextView) hasViews.internalFindViewById(R.id.textView97);
		mMiddleLineTextView = (MiddleLineTextView) hasViews
				.internalFindViewById(R.id.mMiddleLineTextView);
		textView99 = (TextView) hasViews.internalFindViewById(R.id.textView99);
		imageView44 = (ImageView) hasViews.internalFindViewById(R.id.imageView44);
		relaSvip = (RelativeLayout) hasViews.internalFindViewById(R.id.relaSvip);
		imgSvip = (ImageView) hasViews.internalFindViewById(R.id.imgSvip);
		tvSvipPrice = (TextView) hasViews.internalFindViewById(R.id.tvSvipPrice);
		tvManageSelf = (TextView) hasViews.internalFindViewById(R.id.tv_manage_self);
	}

}
