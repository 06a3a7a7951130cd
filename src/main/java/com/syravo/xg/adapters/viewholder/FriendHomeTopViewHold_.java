/*
 * Inflates adapter_friend_home_top into a FriendHomeTopViewHold once, binds the parent's widget
 * fields by id and routes taps on the fan and follow counts to the parent's clickmethod. The
 * constructors register this instance on its own notifier. onFinishInflate then inflates the
 * layout and fires that notifier, and onViewChanged does the lookups and attaches the click
 * listeners. The build factories call onFinishInflate themselves for views created in code.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FriendHomeTopViewHold_ extends FriendHomeTopViewHold implements HasViews, OnViewChangedListener {

	/**
	 * Set on the first onFinishInflate so a second call, from build and then from the framework,
	 * neither inflates again nor adds a second set of children.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


	public FriendHomeTopViewHold_(Context context) {
		super(context);
		init_();
	}

	public FriendHomeTopViewHold_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public static FriendHomeTopViewHold build(Context context) {
		FriendHomeTopViewHold_ instance = new FriendHomeTopViewHold_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			// Inflation precedes notifyViewChanged so the lookups in onViewChanged can find the
			// inflated children.
			inflate(getContext(), R.layout.adapter_friend_home_top, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Makes this view's notifier current only for the registration and then restores the
		// previous one.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// An unchecked cast, so a wrong widget type fails as a ClassCastException at the
		// assignment.
		return (T) findViewById(id);
	}

	public static FriendHomeTopViewHold build(Context context, AttributeSet attrs) {
		FriendHomeTopViewHold_ instance = new FriendHomeTopViewHold_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		topCiclePic = (ImageView) hasViews.internalFindViewById(R.id.iv_icon);
		ivVip = (ImageView) hasViews.internalFindViewById(R.id.iv_vip);
		tvName = (TextView) hasViews.internalFindViewById(R.id.tv_name);
		tvNoticeNum = (TextView) hasViews.internalFindViewById(R.id.tv_notice_num);
		tvFanNum = (TextView) hasViews.internalFindViewById(R.id.tv_fan_num);
		ivGender = (ImageView) hasViews.internalFindViewById(R.id.iv_gender);
		// Each view is looked up again to attach its click listener, and the null check skips the
		// listener when the layout lacks the id.
		View view_fan_num = hasViews.internalFindViewById(R.id.tv_fan_num);
		if (view_fan_num != null) {
			view_fan_num.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View view) {
													FriendHomeTopViewHold_.this.clickmethod(view);
												}
											}
			);
		}
		View view_notice_num = hasViews.internalFindViewById(R.id.tv_notice_num);
		if (view_notice_num != null) {
			view_notice_num.setOnClickListener(new OnClickListener() {
												   @Override
												   public void onClick(View view) {
													   FriendHomeTopViewHold_.this.clickmethod(view);
												   }
											   }
			);
		}
	}

}
