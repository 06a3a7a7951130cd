/*
 * Puts the bottom section's layout into place and connects it to the parent class. Each
 * constructor registers the instance with its own notifier. onFinishInflate inflates
 * view_mine_bottom_item into the view once and then fires that notifier, which calls
 * onViewChanged. onViewChanged looks up the child views into the parent's fields, routes the
 * order-entry and shortcut clicks to myorder and clickmethod, and finally calls afterView. The
 * build factories call onFinishInflate themselves, because a view created in code does not get
 * that callback from the framework.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.ItemMineIcTeIc;
import com.youth.banner.Banner;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MineBottomViewHold_ extends MineBottomViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice when onFinishInflate is called by both a build
     * factory and the framework.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Notifier for this instance alone; only this view is registered on it, so the view lookup
     * runs only for this view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MineBottomViewHold_(Context context) {
        super(context);
        init_();
    }

    public MineBottomViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calls onFinishInflate by hand so that a view created in code is inflated, filled and set up
     * before it is returned. The return type is the parent class.
     */
    public static MineBottomViewHold build(Context context) {
        MineBottomViewHold_ instance = new MineBottomViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation must come before the notify call, because the listener looks up child
            // views that exist only after this line.
            inflate(getContext(), R.layout.view_mine_bottom_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier as the current static notifier just long enough to
        // register this view, then restores the previous one. This way nested views being built at
        // the same time keep their own registrations.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static MineBottomViewHold build(Context context, AttributeSet attrs) {
        MineBottomViewHold_ instance = new MineBottomViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        ictetcAccumulatePoints = hasViews.internalFindViewById(R.id.ictetc_accumulate_points);
        ictetcCoupon = hasViews.internalFindViewById(R.id.ictetc_coupon);
        ictetcCollection = hasViews.internalFindViewById(R.id.ictetc_collection);
        ictetcFootprint = hasViews.internalFindViewById(R.id.ictetc_footprint);
        ictetcAddress = hasViews.internalFindViewById(R.id.ictetc_address);
        itemIconTextView1 = hasViews.internalFindViewById(R.id.itemIconTextView1);
        itemIconTextView2 = hasViews.internalFindViewById(R.id.itemIconTextView2);
        itemIconTextView3 = hasViews.internalFindViewById(R.id.itemIconTextView3);
        itemIconTextView4 = hasViews.internalFindViewById(R.id.itemIconTextView4);
        itemIconTextView5 = hasViews.internalFindViewById(R.id.itemIconTextView5);
        mBanner = hasViews.internalFindViewById(R.id.mBanner);
        {
            // A null check on each lookup means a layout without that id simply gets no click
            // handler and does not crash.
            View view = hasViews.internalFindViewById(R.id.mid_my_order);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MineBottomViewHold_.this.myorder();
                    }
                });
            }
        }
        {
            // All five shortcut views share clickmethod, which tells them apart by the clicked
            // view's id.
            View view = hasViews.internalFindViewById(R.id.ictetc_accumulate_points);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MineBottomViewHold_.this.clickmethod(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ictetc_coupon);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MineBottomViewHold_.this.clickmethod(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ictetc_collection);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MineBottomViewHold_.this.clickmethod(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ictetc_footprint);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MineBottomViewHold_.this.clickmethod(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.ictetc_address);
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MineBottomViewHold_.this.clickmethod(view);
                    }
                });
            }
        }
        afterView();
    }

}
