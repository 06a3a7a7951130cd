/*
 * Inflates view_nav_bar2 into the bar, binds its children to NavBar2's fields and wires their
 * clicks, then runs NavBar2.init(). Each constructor registers the instance with its own
 * OnViewChangedNotifier. onFinishInflate inflates once and fires that notifier, which calls back
 * onViewChanged. The static build methods create an instance and call onFinishInflate themselves,
 * for bars made in code rather than from XML.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavBar2_
        extends NavBar2
        implements HasViews, OnViewChangedListener {


    /**
     * This flag keeps the layout from being inflated and bound twice when onFinishInflate runs
     * more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    public NavBar2_(Context context) {
        super(context);
        init_();
    }

    public NavBar2_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NavBar2 build(Context context) {
        NavBar2_ instance = new NavBar2_(context);
        // Views created in code are not inflated from XML, so build triggers inflation and binding
        // itself.
        instance.onFinishInflate();
        return instance;
    }



    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation must come before the notify call; otherwise the lookups in onViewChanged
            // would find no children.
            inflate(getContext(), R.layout.view_nav_bar2, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook runs on every call, even when inflation is skipped.
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is made the current static one only long enough to register
        // this object with it. The previous notifier is then restored, so other views being built
        // keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static NavBar2 build(Context context, AttributeSet attrs) {
        NavBar2_ instance = new NavBar2_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Null checks skip click wiring for any id absent from the layout. init() runs last because it
     * writes to ivMenuLeft and mTitleTextView, which must already be bound.
     */
    public void onViewChanged(HasViews hasViews) {
        top = (RelativeLayout) hasViews.internalFindViewById(R.id.top);
        ivMenuLeft = (ImageView) hasViews.internalFindViewById(R.id.ivMenuLeft);
        ivMenuRightTxt = (TextView) hasViews.internalFindViewById(R.id.ivMenuRightTxt);
        imgMenuRight = (ImageView) hasViews.internalFindViewById(R.id.imgMenuRight);
        root = hasViews.internalFindViewById(R.id.root);
        mTitleTextView = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        if (ivMenuLeft != null) {
            ivMenuLeft.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavBar2_.this.onLeftMenuClick(v);
                }
            });
        }
        if(ivMenuRightTxt != null){
            ivMenuRightTxt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavBar2_.this.onRightMenuClick(v);
                }
            });
        }
        if (imgMenuRight != null){
            imgMenuRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavBar2_.this.onRightClick(v);
                }
            });
        }
        init();
    }
}
