/*
 * Inflates adapter_home_custom_list into a HomeCustomListViewHold and sets imgEntrypic and
 * mRecyclerView. init_ registers the row with its own notifier during construction. The first
 * onFinishInflate inflates the layout and notifies, which makes onViewChanged look both views up.
 * Since bind uses both fields at once, a row made in code has to come from build, which performs
 * that onFinishInflate call.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomeCustomListViewHold_
    extends HomeCustomListViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * True after the first onFinishInflate call, so later calls skip the inflate and the
     * notification.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public HomeCustomListViewHold_(Context context) {
        super(context);
        init_();
    }

    public static HomeCustomListViewHold build(Context context) {
        HomeCustomListViewHold_ instance = new HomeCustomListViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public HomeCustomListViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static HomeCustomListViewHold build(Context context, AttributeSet attrs) {
        HomeCustomListViewHold_ instance = new HomeCustomListViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_home_custom_list, this);
            // Sent after inflate so that the lookups in onViewChanged find the children just
            // added.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Only this row's notifier should hold the registration, so it is made current for the
        // register call and the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches this row's own tree, which holds the inflated layout.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgEntrypic = ((ImageView) hasViews.internalFindViewById(R.id.img_entrypic));
        // An id missing from the layout leaves its field null, and bind would then fail on it.
        mRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.mRecyclerView));
    }
}
