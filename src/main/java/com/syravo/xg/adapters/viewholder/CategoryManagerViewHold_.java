/*
 * Builds a ready-to-use CategoryManagerViewHold for a product card. Each constructor registers
 * this object with a private OnViewChangedNotifier. onFinishInflate inflates the category-manager
 * layout into this view once, then fires the notifier. The notifier's callback, onViewChanged,
 * assigns all eight view fields that the parent's bind reads. The static build methods run a
 * constructor and then onFinishInflate, so no field is still null when the instance is returned.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MiddleLineTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryManagerViewHold_
    extends CategoryManagerViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the inflate, so several onFinishInflate calls still leave one copy of the card
     * layout.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CategoryManagerViewHold_(Context context) {
        super(context);
        init_();
    }

    public CategoryManagerViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CategoryManagerViewHold build(Context context) {
        CategoryManagerViewHold_ instance = new CategoryManagerViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_category_manager, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The current notifier is replaced and then restored, so only this view's notifier holds
        // the listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public static CategoryManagerViewHold build(Context context, AttributeSet attrs) {
        CategoryManagerViewHold_ instance = new CategoryManagerViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        ivPordct = ((ImageView) hasViews.internalFindViewById(R.id.ivPordct));
        tvProductName = ((TextView) hasViews.internalFindViewById(R.id.tvProductName));
        tvPrice = ((TextView) hasViews.internalFindViewById(R.id.tvPrice));
        // The cast must match the MiddleLineTextView type used in the layout, or the lookup throws
        // ClassCastException.
        tvMidPrice = ((MiddleLineTextView) hasViews.internalFindViewById(R.id.tvMidPrice));
        imgSvip = ((ImageView) hasViews.internalFindViewById(R.id.imgSvip));
        tv_svip_money = ((TextView) hasViews.internalFindViewById(R.id.tv_svip_money));
        tv_svip_content = ((TextView) hasViews.internalFindViewById(R.id.tv_svip_content));
        // tv_goshop is looked up with the others, although the parent's bind never writes to it.
        tv_goshop = ((TextView) hasViews.internalFindViewById(R.id.tv_goshop));
    }

}
