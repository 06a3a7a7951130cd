/*
 * The constructors register this view with its own OnViewChangedNotifier. onFinishInflate then
 * inflates the layout once and fires that notifier. Its callback, onViewChanged, looks up the
 * child views, wires their clicks and finally calls init. build runs the same sequence for a view
 * created in code.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates R.layout.view_nav_bar_home into itself, fills NavBarHome's view fields and routes the
 * search, message and sign clicks to onMenuClick. Layouts use this class, not NavBarHome.
 */
public final class NavBarHome_
        extends NavBarHome
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps any later call of onFinishInflate from adding the layout a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NavBarHome_(Context context) {
        super(context);
        init_();
    }

    public NavBarHome_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NavBarHome build(Context context) {
        NavBarHome_ instance = new NavBarHome_(context);
        // A view made in code is not inflated by the framework, so build calls onFinishInflate
        // itself to run the inflation and binding.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_nav_bar_home, this);
            // Runs onViewChanged as soon as the children exist, before super.onFinishInflate.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this instance's notifier in as the current static one so the registration lands in
        // it. It then puts the previous notifier back, so another view being built is not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a wrong view type for an id shows up as a ClassCastException at the
        // assignment.
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        relaStatic = (RelativeLayout) hasViews.internalFindViewById(R.id.relaStatic);
        relaSearch = (RelativeLayout) hasViews.internalFindViewById(R.id.relaSearch);
        txtSearchMsg = (EditText) hasViews.internalFindViewById(R.id.txtSearchMsg);
        marqueeView = (ViewFlipper) hasViews.internalFindViewById(R.id.marqueeView);
        itemIconMessage = (ItemNewHomeIcTeIc) hasViews.internalFindViewById(R.id.itemIconMessage);
        itemIconSign = (ItemNewHomeIcTeIc) hasViews.internalFindViewById(R.id.itemIconSign);
        // Any of these is null if the layout lacks its id; null entries are skipped rather than
        // wired.
        View[] clickable = {relaSearch, txtSearchMsg, itemIconMessage, itemIconSign};
        for (View view : clickable) {
            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavBarHome_.this.onMenuClick(v);
                    }
                });
            }
        }
        // Called last, so init sees every field already bound.
        init();
    }
}
