/*
 * Builds a view that inflates the brand-group layout into itself once and then binds its child
 * views through AndroidAnnotations. Each constructor registers this instance as a listener on its
 * own notifier. onFinishInflate inflates the layout and fires that notifier, which calls
 * onViewChanged to look up each child by id and then run afterView. The build factories construct
 * the view and call onFinishInflate themselves, because a view created in code never gets that
 * callback from a layout inflater.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class XgselfproductGroupViewHold_
    extends com.syravo.xg.adapters.viewholder.XgselfproductGroupViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Keeps inflation and view binding to a single run, even if onFinishInflate is called more
     * than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public XgselfproductGroupViewHold_(Context context) {
        super(context);
        init_();
    }

    public XgselfproductGroupViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static com.syravo.xg.adapters.viewholder.XgselfproductGroupViewHold build(
            Context context) {
        com.syravo.xg.adapters.viewholder.XgselfproductGroupViewHold_ instance = new com.syravo.xg.adapters.viewholder.XgselfproductGroupViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_home_view_new_brand_group, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier so the static register call attaches the listener to it,
        // then restores the previous notifier so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static com.syravo.xg.adapters.viewholder.XgselfproductGroupViewHold build(
            Context context, AttributeSet attrs) {
        com.syravo.xg.adapters.viewholder.XgselfproductGroupViewHold_ instance = new com.syravo.xg.adapters.viewholder.XgselfproductGroupViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById yields null for any id missing from the layout; afterView runs only after
        // every lookup has finished.
        img_entrypic = hasViews.internalFindViewById(com.syravo.xg.R.id.img_entrypic);
        img_collect = hasViews.internalFindViewById(com.syravo.xg.R.id.img_collect);
        tv_lasttime = hasViews.internalFindViewById(com.syravo.xg.R.id.tv_lasttime);
        mHoRecyclerVIew = hasViews.internalFindViewById(com.syravo.xg.R.id.mHoRecyclerVIew);
        productOne = hasViews.internalFindViewById(com.syravo.xg.R.id.product_one);
        productTwo = hasViews.internalFindViewById(com.syravo.xg.R.id.product_two);
        productThree = hasViews.internalFindViewById(com.syravo.xg.R.id.product_three);
        llProducts = hasViews.internalFindViewById(com.syravo.xg.R.id.ll_products);
        afterView();
    }

}
