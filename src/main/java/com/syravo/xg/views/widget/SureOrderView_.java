/*
 * Adds layout inflation and view lookup to SureOrderView through AndroidAnnotations' notifier API.
 * The constructors register this instance as a listener on its own notifier. onFinishInflate then
 * inflates R.layout.adapter_sureorder once and notifies, which runs onViewChanged to assign every
 * field by id. The build factories call onFinishInflate themselves, because a view constructed in
 * code does not get that callback from an inflater.
 */
package com.syravo.xg.views.widget;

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

public final class SureOrderView_
        extends SureOrderView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate runs both from build and from
     * an inflater.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Each instance has its own notifier, so a notification reaches only this view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public SureOrderView_(Context context) {
        super(context);
        init_();
    }

    public SureOrderView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Use this instead of the constructor, since only this path inflates and binds the fields.
     */
    public static SureOrderView build(Context context) {
        SureOrderView_ instance = new SureOrderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SureOrderView build(final Context context, final AttributeSet attrs) {
        final SureOrderView_ instance = new SureOrderView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates the layout's children directly into this LinearLayout.
            inflate(getContext(), R.layout.adapter_sureorder, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Makes this instance's notifier current so the registration lands on it, then restores the
     * previous notifier so other views are unaffected.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; the caller's cast decides the type.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Several ids differ from field names, e.g. textView51 is productName, textView55 is
        // txtStockDes and textView57 is txtDepositDes.
        productImg = (ImageView) hasViews.internalFindViewById(R.id.productImg);
        productName = (TextView) hasViews.internalFindViewById(R.id.textView51);
        productColor = (TextView) hasViews.internalFindViewById(R.id.textView53);
        productNumber = (TextView) hasViews.internalFindViewById(R.id.textView56);
        productMoney = (TextView) hasViews.internalFindViewById(R.id.textView58);
        relaShowProduct = (RelativeLayout) hasViews.internalFindViewById(R.id.relaShowProduct);
        imageView22 = (ImageView) hasViews.internalFindViewById(R.id.imageView22);
        txtStockDes = (TextView) hasViews.internalFindViewById(R.id.textView55);
        imageView44 = (ImageView) hasViews.internalFindViewById(R.id.imageView44);
        relaItemTop = (RelativeLayout) hasViews.internalFindViewById(R.id.relaItemTop);
        txtFreightDes = (TextView) hasViews.internalFindViewById(R.id.txtFreightDes);
        imgQuestion = (ImageView) hasViews.internalFindViewById(R.id.imgQuestion);
        txtDepositDes = (TextView) hasViews.internalFindViewById(R.id.textView57);
        tvBindSvip = (TextView) hasViews.internalFindViewById(R.id.tvBindSvip);
        rlSvipMarking = (RelativeLayout) hasViews.internalFindViewById(R.id.rlSvipMarking);
        ivSvipcard = (ImageView) hasViews.internalFindViewById(R.id.ivSvipcard);
        tvSvipcard = (TextView) hasViews.internalFindViewById(R.id.tvSvipcard);
        tvSvipPrice = (TextView) hasViews.internalFindViewById(R.id.tvSvipPrice);
        tvSvipcardDes = (TextView) hasViews.internalFindViewById(R.id.tvSvipcardDes);
    }

}
