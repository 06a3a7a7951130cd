/*
 * Inflates adapter_product_footprint into this view and assigns the product, price, placeholder
 * and login views of the parent class by id. Each constructor registers the instance with its own
 * OnViewChangedNotifier. onFinishInflate, run at once by build or by the framework after XML
 * inflation, inflates the layout one time and fires that notifier so onViewChanged fills the
 * fields.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MiddleLineTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductDetailFootprintViewHold_
    extends ProductDetailFootprintViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on first inflation so that later onFinishInflate calls only reach the parent hook.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProductDetailFootprintViewHold_(Context context) {
        super(context);
        init_();
    }

    public ProductDetailFootprintViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ProductDetailFootprintViewHold build(Context context) {
        ProductDetailFootprintViewHold_ instance = new ProductDetailFootprintViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ProductDetailFootprintViewHold build(Context context, AttributeSet attrs) {
        ProductDetailFootprintViewHold_ instance = new ProductDetailFootprintViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_product_footprint, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The parent hook runs after the fields are set, so any code there sees the inflated
        // views.
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns what was installed, letting the static registration target this
        // instance's notifier and then putting the previous one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every lookup here must match a view id in adapter_product_footprint with the cast type;
        // a missing id leaves that field null.
        ivProduct = ((ImageView) hasViews.internalFindViewById(R.id.iv_product));
        tvSalePice = ((TextView) hasViews.internalFindViewById(R.id.tv_sale_price));
        tvProductName = ((TextView) hasViews.internalFindViewById(R.id.tv_product_name));
        mltvPrice = ((MiddleLineTextView) hasViews.internalFindViewById(R.id.mltv_price));
        cvProduct = ((CardView) hasViews.internalFindViewById(R.id.cv_product));
        llProduct = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_product));
        flNull = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_null));
        tvTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvLogin = ((TextView) hasViews.internalFindViewById(R.id.tv_login));
    }

}
