/*
 * Completes ProvinceViewHold by inflating dialog_province into it and assigning txtProvinceName.
 * The constructors register the view on its own notifier. onFinishInflate inflates once and fires
 * that notifier so onViewChanged can find the text by id. The build factories call onFinishInflate
 * directly after construction, so rows made in code are ready for bind.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProvinceViewHold_
		extends ProvinceViewHold
		implements HasViews, OnViewChangedListener {

	/**
	 * Keeps repeated onFinishInflate calls from inflating the layout again.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public ProvinceViewHold_(Context context) {
		super(context);
		init_();
	}

	public ProvinceViewHold_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public static ProvinceViewHold build(Context context) {
		ProvinceViewHold_ instance = new ProvinceViewHold_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.dialog_province, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Swaps this instance's notifier in only for the registration call, so the view attaches to
	 * it, then restores the earlier notifier.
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

	public static ProvinceViewHold build(Context context, AttributeSet attrs) {
		ProvinceViewHold_ instance = new ProvinceViewHold_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		txtProvinceName = (TextView) hasViews.internalFindViewById(R.id.txtProvinceName);
	}

}
