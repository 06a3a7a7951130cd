/*
 * Builds the personal-center top view. The constructors register this instance with its own
 * OnViewChangedNotifier. The first onFinishInflate inflates view_mine_top_titile_item into this
 * view and notifies, which runs onViewChanged. onViewChanged looks up mMineUserMsgView, routes
 * each shortcut view found to clickmethod, and finally calls afterView. The static build methods
 * construct an instance and call onFinishInflate at once for views made in code; for XML inflation
 * the framework makes that call.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MineUserMsgView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MineTitileTopViewHold_
        extends MineTitileTopViewHold
        implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the layout is added only once, even if onFinishInflate is called both by build and
     * by the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MineTitileTopViewHold_(Context context) {
        super(context);
        init_();
    }

    public MineTitileTopViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MineTitileTopViewHold build(Context context) {
        MineTitileTopViewHold_ instance = new MineTitileTopViewHold_(context);
        // Called by hand because a view constructed in code does not get onFinishInflate from XML
        // inflation.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_mine_top_titile_item, this);
            // The child views can be found only after inflation, so listeners are notified here
            // and not in the constructor.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current just for the static register call, then restores
        // the previous one so other views being set up keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static MineTitileTopViewHold build(Context context, AttributeSet attrs) {
        MineTitileTopViewHold_ instance = new MineTitileTopViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mMineUserMsgView = ((MineUserMsgView) hasViews.internalFindViewById(R.id.mMineUserMsgView));
        View view_ictetc_accumulate_points = hasViews.internalFindViewById(R.id.ictetc_accumulate_points);
        View view_ictetc_coupon = hasViews.internalFindViewById(R.id.ictetc_coupon);
        View view_ictetc_collection = hasViews.internalFindViewById(R.id.ictetc_collection);
        View view_ictetc_footprint = hasViews.internalFindViewById(R.id.ictetc_footprint);
        View view_ictetc_address = hasViews.internalFindViewById(R.id.ictetc_address);
        // Each shortcut is wired only if the layout contains it; all five share clickmethod, which
        // tells them apart by id.
        if (view_ictetc_accumulate_points != null) {
            view_ictetc_accumulate_points.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineTitileTopViewHold_.this.clickmethod(view);
                }
            });
        }
        if (view_ictetc_coupon != null) {
            view_ictetc_coupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineTitileTopViewHold_.this.clickmethod(view);
                }
            });
        }
        if (view_ictetc_collection != null) {
            view_ictetc_collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineTitileTopViewHold_.this.clickmethod(view);
                }
            });
        }
        if (view_ictetc_footprint != null) {
            view_ictetc_footprint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineTitileTopViewHold_.this.clickmethod(view);
                }
            });
        }
        if (view_ictetc_address != null) {
            view_ictetc_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MineTitileTopViewHold_.this.clickmethod(view);
                }
            });
        }
        // Runs last because afterView uses mMineUserMsgView immediately.
        afterView();
    }

}
