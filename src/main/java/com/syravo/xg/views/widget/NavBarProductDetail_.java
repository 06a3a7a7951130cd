/*
 * Completes the product-detail toolbar by inflating R.layout.view_nav_product_detail into itself
 * and binding the fields and click handlers that the base class relies on. Construction registers
 * this object with its own OnViewChangedNotifier. onFinishInflate then inflates once and fires the
 * notifier, whose callback onViewChanged looks up the five child views by id and attaches click
 * listeners. Code that creates the bar directly should use a build method, so this sequence runs
 * before any setter is called.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavBarProductDetail_ extends NavBarProductDetail
    implements HasViews, OnViewChangedListener
{

    /**
     * Set before inflating, so a later onFinishInflate call skips re-adding the layout's children.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NavBarProductDetail_(Context context) {
        super(context);
        init_();
    }

    public NavBarProductDetail_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NavBarProductDetail build(Context context) {
        NavBarProductDetail_ instance = new NavBarProductDetail_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_nav_product_detail, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only for the register call and then restores the
        // previous one, so the registration lands here and no other notifier changes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public static NavBarProductDetail build(Context context, AttributeSet attrs) {
        NavBarProductDetail_ instance = new NavBarProductDetail_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        ivMenuLeft = ((ImageView) hasViews.internalFindViewById(R.id.ivMenuLeft));
        // The right menu and collect fields come from the ids imgRight and imgRightTwo, which
        // differ from the field names. If either id is renamed in the layout, the field stays null
        // and its click wiring is skipped.
        ivMenuRight = ((ImageView) hasViews.internalFindViewById(R.id.imgRight));
        ivRightCollect = ((ImageView) hasViews.internalFindViewById(R.id.imgRightTwo));
        subTitle = ((TextView) hasViews.internalFindViewById(R.id.textView17));
        mTitleTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        if (ivMenuLeft!= null) {
            ivMenuLeft.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarProductDetail_.this.onLeftMenuClick(view);
                }

            }
            );
        }
        // The collect icon routes to onRightCollectClick, which the base class reports as
        // onRightTwoMenuClick.
        if (ivRightCollect!= null) {
            ivRightCollect.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarProductDetail_.this.onRightCollectClick(view);
                }

            }
            );
        }
        if (ivMenuRight!= null) {
            ivMenuRight.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarProductDetail_.this.onRightMenuClick(view);
                }

            }
            );
        }
    }

}
