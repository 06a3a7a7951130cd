/*
 * Inflates the selectlikelayout3_item layout into this view and fills the inherited image and text
 * fields from it. Each constructor registers this object with its own OnViewChangedNotifier. The
 * first onFinishInflate inflates the layout and fires that notifier, which calls onViewChanged to
 * look up each child by id through internalFindViewById. The build factories call onFinishInflate
 * straight after construction, so the returned view already has its fields set.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoViewHold_ extends UserInfoViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice: build calls onFinishInflate directly, and the
     * framework calls it again when this view is inflated from XML.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public UserInfoViewHold_(Context context) {
        super(context);
        init_();
    }

    public UserInfoViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static UserInfoViewHold build(Context context) {
        UserInfoViewHold_ instance = new UserInfoViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.selectlikelayout3_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so registration lands on it rather than on whichever
        // notifier was active, then restores the previous one so other views keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    public static UserInfoViewHold build(Context context, AttributeSet attrs) {
        UserInfoViewHold_ instance = new UserInfoViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        imgSlelct3 = ((ImageView) hasViews.internalFindViewById(R.id.img_selectlikelayout3));
        tv_selectlikelayout3 = ((TextView) hasViews.internalFindViewById(R.id.tv_selectlikelayout3));
        img_selectlikelayout31 = ((ImageView) hasViews.internalFindViewById(R.id.img_selectlikelayout31));
    }
}
