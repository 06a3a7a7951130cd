/*
 * Creates a Shop2VH that shows the adapter_shop_2 layout and binds its pager field. The
 * constructor links the instance to a private OnViewChangedNotifier. The first onFinishInflate
 * attaches the layout and fires that notifier, and onViewChanged then resolves mRollViewPager by
 * id. The build factories construct an instance and finish inflation at once, so bind can be
 * called on the returned view.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MyRollPagerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Shop2VH_
        extends Shop2VH
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being attached twice if onFinishInflate is called again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();

    public Shop2VH_(Context context) {
        super(context);
        init_();
    }

    public Shop2VH_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static Shop2VH build(Context context) {
        Shop2VH_ instance = new Shop2VH_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Must run before the notifier fires, since the pager only exists in the hierarchy
            // after this call.
            inflate(getContext(), R.layout.adapter_shop_2, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Called on every pass, outside the guard.
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this view's notifier only for the registration call, then restores the previous
        // one, so registration lands on this instance's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; returns null when the id is absent.
        return (T) findViewById(id);
    }

    public static Shop2VH build(Context context, AttributeSet attrs) {
        Shop2VH_ instance = new Shop2VH_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fails with ClassCastException if the view with this id is not a MyRollPagerView. If the
        // id is missing, the field stays null and a later bind throws.
        mRollViewPager = ((MyRollPagerView) hasViews.internalFindViewById(R.id.mRollPagerView));
    }

}
