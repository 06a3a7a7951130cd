/*
 * Builds the star-task row view: it inflates item_new_star_item into itself once, then looks up
 * each child view into the fields that NewStarItemViewHold.bind writes to. The static build
 * methods create an instance and call onFinishInflate at once, because nothing else triggers it
 * when the view is made in code. The alreadyInflated_ flag keeps a later framework call from
 * inflating the layout a second time.
 */
package com.syravo.xg.adapters.viewholder;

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

public final class NewStarItemViewHold_ extends NewStarItemViewHold
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewStarItemViewHold_(Context context) {
        super(context);
        init_();
    }

    public NewStarItemViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NewStarItemViewHold build(Context context) {
        NewStarItemViewHold_ instance = new NewStarItemViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.item_new_star_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // The superclass hook still runs on every call, whether or not this call inflated.
        super.onFinishInflate();
    }

    /**
     * Makes this view's own notifier the current one so that registerOnViewChangedListener
     * attaches this view to it. It then puts the previous notifier back, so other views being set
     * up keep theirs.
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

    public static NewStarItemViewHold build(Context context, AttributeSet attrs) {
        NewStarItemViewHold_ instance = new NewStarItemViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Called through notifyViewChanged right after inflation; until then every child field is
     * null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        ivIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_icon));
        tvItemName = ((TextView) hasViews.internalFindViewById(R.id.tv_item_name));
        tvItemStatus = ((TextView) hasViews.internalFindViewById(R.id.tv_item_status));
        tvRightItemStatus = ((TextView) hasViews.internalFindViewById(R.id.tv_right_item_status));
        tvRightItemStatusHint = ((TextView) hasViews.internalFindViewById(R.id.tv_right_item_status_hint));
        line = hasViews.internalFindViewById(R.id.line);
        line2 = hasViews.internalFindViewById(R.id.line2);
        root = ((RelativeLayout) hasViews.internalFindViewById(R.id.root));
    }

}
