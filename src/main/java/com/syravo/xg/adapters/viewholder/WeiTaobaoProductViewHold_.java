/*
 * Builds a WeiTaobaoProductViewHold from the layout adapter_taobao_grid and fills its eight view
 * fields by id. The instance registers with its own notifier at construction. onFinishInflate
 * inflates once and notifies, which runs onViewChanged. The build methods call onFinishInflate
 * themselves for views made in code, where the framework does not call it.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WeiTaobaoProductViewHold_ extends WeiTaobaoProductViewHold
		implements HasViews, OnViewChangedListener {

	/**
	 * Set on the first onFinishInflate so a repeated call does not add the layout's children a
	 * second time.
	 */
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public WeiTaobaoProductViewHold_(Context context) {
		super(context);
		init_();
	}

	public WeiTaobaoProductViewHold_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public static WeiTaobaoProductViewHold build(Context context) {
		WeiTaobaoProductViewHold_ instance = new WeiTaobaoProductViewHold_(
				context);
		instance.onFinishInflate();
		return instance;
	}

	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.adapter_taobao_grid, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Swaps in this instance's notifier so the static registration attaches to it, then puts the
	 * previous notifier back.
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

	public static WeiTaobaoProductViewHold build(Context context,
			AttributeSet attrs) {
		WeiTaobaoProductViewHold_ instance = new WeiTaobaoProductViewHold_(
				context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	/**
	 * Each lookup yields null for an id missing from the inflated layout, and bind would then fail
	 * on that field.
	 */
	public void onViewChanged(HasViews hasViews) {
		priductImg = (ImageView) hasViews.internalFindViewById(R.id.priductImg);
		iv_brand = (ImageView) hasViews.internalFindViewById(R.id.iv_brand);
		tv_name = (TextView) hasViews.internalFindViewById(R.id.tv_name);
		relaWaterMark = (RelativeLayout) hasViews
				.internalFindViewById(R.id.relaWaterMark);
		tv_sale_price = (TextView) hasViews
				.internalFindViewById(R.id.tv_sale_price);
		tv_coupon = (TextView) hasViews.internalFindViewById(R.id.tv_coupon);

		tv_taobao_price = (TextView) hasViews
				.internalFindViewById(R.id.tv_taobao_price);
		tv_taobao_sale_num = (TextView) hasViews
				.internalFindViewById(R.id.tv_taobao_sale_num);
	}

}
