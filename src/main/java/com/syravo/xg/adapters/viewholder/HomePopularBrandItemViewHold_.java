/*
 * Inflates view_home_popular_brand_item into a HomePopularBrandItemViewHold, looks up productImg,
 * sends clicks on the root view to imageClice, and then sizes the image through initView. The work
 * is driven by onFinishInflate, called by build or after XML inflation, which fires the notifier
 * this view registered with during construction.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomePopularBrandItemViewHold_
        extends HomePopularBrandItemViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * Makes a repeated onFinishInflate do nothing but the super call, so the layout is never
     * inflated twice.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomePopularBrandItemViewHold_(Context context) {
        super(context);
        init_();
    }

    public HomePopularBrandItemViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static HomePopularBrandItemViewHold build(Context context) {
        HomePopularBrandItemViewHold_ instance = new HomePopularBrandItemViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_home_popular_brand_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The previous current notifier is restored after registering, so only this view's own
     * notifier holds the listener.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static HomePopularBrandItemViewHold build(Context context, AttributeSet attrs) {
        HomePopularBrandItemViewHold_ instance = new HomePopularBrandItemViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        productImg = (ImageView) hasViews.internalFindViewById(R.id.productImg);
        View view_root = hasViews.internalFindViewById(R.id.root);
        // Without a root view in the layout no click is wired, and imageClice is never reached.
        if (view_root != null) {
            view_root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    HomePopularBrandItemViewHold_.this.imageClice();
                }
            });
        }
        // initView comes after the lookup because it reads productImg's layout params; a layout
        // without R.id.productImg would fail there.
        initView();
    }

}
