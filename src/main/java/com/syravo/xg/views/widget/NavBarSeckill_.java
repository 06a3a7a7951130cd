/*
 * Makes the flash-sale toolbar a working view by inflating R.layout.view_navbar_seckill into
 * itself, binding fields, wiring clicks and then calling init. Each constructor registers this
 * object with a private OnViewChangedNotifier. The first onFinishInflate call inflates the layout
 * and fires that notifier, which invokes onViewChanged. When the bar comes from XML, the
 * superclass constructor has already stored the attribute values by the time init applies them.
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

public final class NavBarSeckill_ extends NavBarSeckill
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NavBarSeckill_(Context context) {
        super(context);
        init_();
    }

    public NavBarSeckill_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * The one-argument path reads no XML attributes, so the stored ids stay 0. init then skips the
     * title, but it still passes 0 to setLeftMenuIcon. Because 0 is not -1, the value is applied
     * and the icon is made visible.
     */
    public static NavBarSeckill build(Context context) {
        NavBarSeckill_ instance = new NavBarSeckill_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_navbar_seckill, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registers this listener on its own notifier only, then restores whichever notifier was
        // current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public static NavBarSeckill build(Context context, AttributeSet attrs) {
        NavBarSeckill_ instance = new NavBarSeckill_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        ivMenuLeft = ((ImageView) hasViews.internalFindViewById(R.id.ivMenuLeft));
        ivMenuRightTxt = ((TextView) hasViews.internalFindViewById(R.id.ivMenuRightTxt));
        root = hasViews.internalFindViewById(R.id.root);
        // The title id is bound as an ImageView here, matching the field's type in the superclass.
        mTitleTextView = ((ImageView) hasViews.internalFindViewById(R.id.tv_title));
        if (ivMenuLeft!= null) {
            ivMenuLeft.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarSeckill_.this.onLeftMenuClick(view);
                }

            }
            );
        }
        if (ivMenuRightTxt!= null) {
            ivMenuRightTxt.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarSeckill_.this.onRightMenuClick(view);
                }

            }
            );
        }
        // init runs last, so the stored attribute values are applied to views that were just
        // looked up.
        init();
    }

}
