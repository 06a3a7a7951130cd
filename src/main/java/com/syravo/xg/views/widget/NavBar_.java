/*
 * Builds the general navigation bar as a subclass of NavBar. It inflates view_nav_bar into itself,
 * binds the left, right and second-right menu icons, the root view and the title text, then hands
 * control to the parent's init. As in the other view subclasses here, the constructor registers
 * with a private OnViewChangedNotifier, and onFinishInflate, which runs its body only once,
 * triggers onViewChanged.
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

public final class NavBar_ extends NavBar implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NavBar_(Context context) {
        super(context);
        init_();
    }

    public NavBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NavBar build(Context context) {
        NavBar_ instance = new NavBar_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and binding happen only on the first call; later calls just pass through to
        // the super method.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_nav_bar, this);
            // Runs onViewChanged with this view as the source for the id lookups.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Making onViewChangedNotifier_ the current notifier for a moment is what lets the static
        // register call reach it; the previous notifier is put back right away.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Same as the one-argument build, but passes attrs to the constructor so the XML attributes
     * reach the parent.
     */
    public static NavBar build(Context context, AttributeSet attrs) {
        NavBar_ instance = new NavBar_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivMenuLeft = (ImageView) hasViews.internalFindViewById(R.id.ivMenuLeft);
        ivMenuRight = (ImageView) hasViews.internalFindViewById(R.id.ivMenuRight);
        ivMenuRightSecond = (ImageView) hasViews.internalFindViewById(R.id.ivMenuRightSecond);
        // root is bound without a cast, so it keeps the plain View type.
        root = hasViews.internalFindViewById(R.id.root);
        mTitleTextView = (TextView) hasViews.internalFindViewById(R.id.tv_title);

        if (ivMenuLeft != null) {
            ivMenuLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavBar_.this.onLeftMenuClick(view);
                }
            });
        }
        if (ivMenuRight != null) {
            ivMenuRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavBar_.this.onRightMenuClick(view);
                }
            });
        }
        if (ivMenuRightSecond != null) {
            ivMenuRightSecond.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    NavBar_.this.onRightSecondMenuCLick(view);
                }
            });
        }

        // init runs after all five fields are looked up and the three click listeners are attached
        // where their views exist.
        NavBar_.this.init();
    }

}
