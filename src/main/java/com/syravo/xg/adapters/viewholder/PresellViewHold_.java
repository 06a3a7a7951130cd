/*
 * Concrete presale row: it inflates adapter_presell_item into itself once, copies its children
 * into the parent's fields, and routes the cancel and pay buttons to onClickCancelOrder and
 * onClickUnPayOrder. The constructors register the row with its own notifier. onFinishInflate
 * inflates and notifies, which triggers onViewChanged. Build rows in code through build, as the
 * constructors alone leave the view fields null.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PresellViewHold_
        extends PresellViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * Prevents a second inflation when onFinishInflate runs both from build and from the
     * framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PresellViewHold_(Context context) {
        super(context);
        init_();
    }

    public PresellViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PresellViewHold build(Context context) {
        PresellViewHold_ instance = new PresellViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_presell_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The row's own notifier is installed only while registering, then the previous one is
        // restored, so onViewChanged fires for this instance alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static PresellViewHold build(Context context, AttributeSet attrs) {
        PresellViewHold_ instance = new PresellViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Maps the layout ids to the parent's fields; an id missing from the layout leaves that field
     * null.
     */
    public void onViewChanged(HasViews hasViews) {
        txtOrderCode = ((TextView) hasViews.internalFindViewById(R.id.textView103));
        txtStatus = ((TextView) hasViews.internalFindViewById(R.id.textView104));
        ivProduct = ((ImageView) hasViews.internalFindViewById(R.id.imageView29));
        txtProductName = ((TextView) hasViews.internalFindViewById(R.id.textView105));
        txtProductDes = ((TextView) hasViews.internalFindViewById(R.id.textView106));
        txtProductCount = ((TextView) hasViews.internalFindViewById(R.id.textView107));
        txtPrice = ((TextView) hasViews.internalFindViewById(R.id.textView109));
        txtPriceNeed = ((TextView) hasViews.internalFindViewById(R.id.textView110));
        txtPayTimeEnd = ((TextView) hasViews.internalFindViewById(R.id.textView111));
        txtCancelOrder = ((TextView) hasViews.internalFindViewById(R.id.txtCancelOrder));
        txtUnPay = ((TextView) hasViews.internalFindViewById(R.id.txtUnPay));
        ll_all = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_all));
        // Click wiring is skipped for absent buttons, so such a layout loses the click instead of
        // crashing here.
        if (txtCancelOrder != null) {
            txtCancelOrder.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PresellViewHold_.this.onClickCancelOrder();
                }
            });
        }
        if (txtUnPay != null) {
            txtUnPay.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    PresellViewHold_.this.onClickUnPayOrder();
                }
            });
        }
    }
}
