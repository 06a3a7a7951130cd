/*
 * A subclass of FeedbackItem that inflates R.layout.view_feedback_item into itself and binds the
 * container, check image and two labels the parent's setters use. Each constructor registers this
 * object with its own OnViewChangedNotifier. onFinishInflate inflates the layout once and then
 * fires that notifier, which calls onViewChanged to look up the fields by id. The build methods
 * construct an instance and call onFinishInflate directly, for rows created in code.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedbackItem_
    extends FeedbackItem
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that later calls skip inflating and binding again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FeedbackItem_(Context context) {
        super(context);
        init_();
    }

    public FeedbackItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static FeedbackItem build(Context context) {
        FeedbackItem_ instance_ = new FeedbackItem_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static FeedbackItem build(Context context, AttributeSet attrs) {
        FeedbackItem_ instance_ = new FeedbackItem_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The children must exist before notification, or the lookups below would leave the
            // fields null.
            inflate(getContext(), R.layout.view_feedback_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this instance's notifier so the registration lands on it, then
        // restores the one that was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from view_feedback_item leaves its field null, and the matching setter
        // would then throw.
        feedBack = ((LinearLayout) hasViews.internalFindViewById(R.id.feedBack));
        imageView2 = ((ImageView) hasViews.internalFindViewById(R.id.imageView2));
        txtLeft = ((TextView) hasViews.internalFindViewById(R.id.txtLeft));
        txtMiddle = ((TextView) hasViews.internalFindViewById(R.id.txtMiddle));
    }

}
