/*
 * Attaches the popular-brand holder to its layout through the AndroidAnnotations view API. Each
 * constructor registers this object as a view-changed listener on a private notifier. The first
 * onFinishInflate inflates view_holder_popular_brand_layout and fires that notifier, which runs
 * onViewChanged to look up the RecyclerView and the two change controls, attach their click
 * handlers and call afterView. The static build methods construct an instance and call
 * onFinishInflate right away, so callers get a holder ready for bind.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomePopularBrandViewHold_ extends HomePopularBrandViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice, since build calls onFinishInflate directly and
     * the framework may call it again when this view is inflated from XML.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomePopularBrandViewHold_(Context context) {
        super(context);
        init_();
    }

    public HomePopularBrandViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static HomePopularBrandViewHold build(Context context) {
        HomePopularBrandViewHold_ instance = new HomePopularBrandViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_holder_popular_brand_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass callback runs on every call, even when inflation was skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the static register call attaches the listener to
        // it, then restores the previous notifier so later registrations elsewhere go where they
        // did before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public static HomePopularBrandViewHold build(Context context, AttributeSet attrs) {
        HomePopularBrandViewHold_ instance = new HomePopularBrandViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rvBrand = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_brand));
        tvChange = ((TextView) hasViews.internalFindViewById(R.id.tv_change));
        ivChange = ((ImageView) hasViews.internalFindViewById(R.id.iv_change));
        // Both controls route to changeClick; the null checks let the layout leave either one out.
        if (tvChange != null) {
            tvChange.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    com.syravo.xg.adapters.viewholder.HomePopularBrandViewHold_.this.changeClick();
                }

            });
        }
        if (ivChange != null) {
            ivChange.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    com.syravo.xg.adapters.viewholder.HomePopularBrandViewHold_.this.changeClick();
                }

            });
        }
        // afterView runs last because it configures rvBrand, which is only set by the lookup
        // above.
        afterView();
    }

}
