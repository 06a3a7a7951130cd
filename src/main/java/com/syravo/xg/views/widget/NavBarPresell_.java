/*
 * Inflates R.layout.view_nav_bar_presell into this bar, then binds its child views and click
 * handlers through the AndroidAnnotations notifier. Each constructor registers this object as the
 * listener on its own OnViewChangedNotifier. onFinishInflate is called by the framework after XML
 * inflation, or directly by either build method. It inflates the layout once and fires that
 * notifier, which runs onViewChanged. onViewChanged fills the inherited view fields, wires the two
 * menu icons to the superclass click methods, and calls init only after those lookups.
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

public final class NavBarPresell_ extends NavBarPresell
    implements HasViews, OnViewChangedListener
{

    /**
     * Set before inflating, so repeated onFinishInflate calls still add the layout's children only
     * once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NavBarPresell_(Context context) {
        super(context);
        init_();
    }

    public NavBarPresell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Use this instead of the constructor when creating the bar in code. No XML inflater will call
     * onFinishInflate, so without the call below the layout and the field bindings would never
     * happen.
     */
    public static NavBarPresell build(Context context) {
        NavBarPresell_ instance = new NavBarPresell_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_nav_bar_presell, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one only for the static register call, so the
        // listener attaches here. It then restores the previous notifier, so an enclosing object's
        // registrations are not redirected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public static NavBarPresell build(Context context, AttributeSet attrs) {
        NavBarPresell_ instance = new NavBarPresell_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        ivMenuLeft = ((ImageView) hasViews.internalFindViewById(R.id.ivMenuLeft));
        ivMenuRight = ((ImageView) hasViews.internalFindViewById(R.id.ivMenuRight));
        root = hasViews.internalFindViewById(R.id.root);
        mTitleTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        // A missing id leaves the field null, and the null check skips the click wiring rather
        // than throwing.
        if (ivMenuLeft!= null) {
            ivMenuLeft.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarPresell_.this.onLeftMenuClick(view);
                }

            }
            );
        }
        if (ivMenuRight!= null) {
            ivMenuRight.setOnClickListener(new OnClickListener() {


                public void onClick(View view) {
                    NavBarPresell_.this.onRightMenuClick(view);
                }

            }
            );
        }
        init();
    }

}
