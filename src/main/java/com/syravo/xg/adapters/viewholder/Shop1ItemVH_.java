/*
 * Creates a Shop1ItemVH that shows the adapter_shop_one_item layout and binds its inherited
 * RelativeLayout, TextView and ImageView fields. Construction only registers the instance with a
 * private OnViewChangedNotifier. The first onFinishInflate call attaches the layout and fires the
 * notifier, which calls back into onViewChanged to resolve each field by id. The build factories
 * chain construction and onFinishInflate, so the returned view is ready for use.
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

public final class Shop1ItemVH_
        extends Shop1ItemVH
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that later calls neither add the layout's children a
     * second time nor rebind the fields.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Private to this instance; notifyViewChanged on it reaches only this view's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public Shop1ItemVH_(Context context) {
        super(context);
        init_();
    }

    public Shop1ItemVH_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static Shop1ItemVH build(Context context) {
        Shop1ItemVH_ instance = new Shop1ItemVH_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaches the layout's children directly under this view; this must precede the
            // notify step so the id lookups can find them.
            inflate(getContext(), R.layout.adapter_shop_one_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call, not only the first.
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily makes this view's notifier the shared current one so the static register
        // call targets it. Restoring the previous notifier afterwards keeps other builds in
        // progress unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // T is inferred from the caller, so the cast is unchecked; a wrong type surfaces at the
        // caller's assignment, and a missing id gives null.
        return (T) findViewById(id);
    }

    public static Shop1ItemVH build(Context context, AttributeSet attrs) {
        Shop1ItemVH_ instance = new Shop1ItemVH_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts must match the view classes in the layout or a ClassCastException is thrown;
        // any id not found leaves its field null.
        shop_oneitem_rl = ((RelativeLayout) hasViews.internalFindViewById(R.id.shop_oneitem_rl));
        shop_oneitem_rl1 = ((RelativeLayout) hasViews.internalFindViewById(R.id.shop_oneitem_rl1));
        shop_oneitem_rl2 = ((RelativeLayout) hasViews.internalFindViewById(R.id.shop_oneitem_rl2));
        shop_oneitem_rl3 = ((RelativeLayout) hasViews.internalFindViewById(R.id.shop_oneitem_rl3));
        shop_oneitem_text = ((TextView) hasViews.internalFindViewById(R.id.shop_oneitem_text));
        shop_oneitem_money = ((TextView) hasViews.internalFindViewById(R.id.shop_oneitem_money));
        shop_oneitem_text1 = ((TextView) hasViews.internalFindViewById(R.id.shop_oneitem_text1));
        shop_oneitem_money1 = ((TextView) hasViews.internalFindViewById(R.id.shop_oneitem_money1));
        shop_oneitem_text2 = ((TextView) hasViews.internalFindViewById(R.id.shop_oneitem_text2));
        shop_oneitem_money2 = ((TextView) hasViews.internalFindViewById(R.id.shop_oneitem_money2));
        shop_oneitem_text3 = ((TextView) hasViews.internalFindViewById(R.id.shop_oneitem_text3));
        shop_oneitem_money3 = ((TextView) hasViews.internalFindViewById(R.id.shop_oneitem_money3));
        imageView61 = ((ImageView) hasViews.internalFindViewById(R.id.imageView61));
    }

}
