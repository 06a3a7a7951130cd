/*
 * Subclass of NavBarDetail that fills itself from R.layout.view_nav_bardetail and assigns the menu
 * icons and title texts to inherited fields. The constructors register the instance on its own
 * notifier. The first onFinishInflate inflates the layout and notifies, which runs onViewChanged
 * to look up the views and attach click listeners. Taps on the left and right icons are forwarded
 * to the parent's onLeftMenuClick and onRightMenuClick.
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

public final class NavBarDetail_ extends NavBarDetail implements HasViews, OnViewChangedListener {

    /**
     * Set on first inflation, so the build factories and a later framework onFinishInflate do not
     * add the layout's children a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NavBarDetail_(Context context) {
        super(context);
        init_();
    }

    public NavBarDetail_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NavBarDetail build(Context context) {
        NavBarDetail_ instance = new NavBarDetail_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_nav_bardetail, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier only for the registration call, then restores
        // whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static NavBarDetail build(Context context, AttributeSet attrs) {
        NavBarDetail_ instance = new NavBarDetail_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivMenuLeft = (ImageView) hasViews.internalFindViewById(R.id.ivMenuLeft);
        // Field names and layout ids differ here: the right icon field gets the view with id
        // imgRight, and subTitle gets textView17.
        ivMenuRight = (ImageView) hasViews.internalFindViewById(R.id.imgRight);
        subTitle = (TextView) hasViews.internalFindViewById(R.id.textView17);
        mTitleTextView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        // If the layout lacks this view the field is null, and the listener is skipped instead of
        // throwing.
        if (ivMenuLeft != null) {
            ivMenuLeft.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NavBarDetail_.this.onLeftMenuClick(view);
                }

            });
        }
        if (ivMenuRight != null) {
            ivMenuRight.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NavBarDetail_.this.onRightMenuClick(view);
                }

            });
        }
    }

}
