/*
 * Subclass of MyItemTwoTextview that inflates the view_myitem_twotext layout into itself and fills
 * the parent's four child-view fields from it. Each constructor registers the instance with its
 * own OnViewChangedNotifier. onFinishInflate inflates the layout once and fires that notifier,
 * which calls onViewChanged to look up the children by id. The static build methods construct the
 * view and call onFinishInflate straight away, so a view made in code can be used as soon as it is
 * returned.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyItemTwoTextview_
    extends MyItemTwoTextview
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first inflation because onFinishInflate can run from build and again during
     * layout inflation; without it the layout would be added to the view a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MyItemTwoTextview_(Context context) {
        super(context);
        init_();
    }

    public MyItemTwoTextview_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MyItemTwoTextview build(Context context) {
        MyItemTwoTextview_ instance = new MyItemTwoTextview_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_myitem_twotext, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one just long enough for
        // registerOnViewChangedListener to attach this view to it, then puts the previous notifier
        // back so registrations outside this view are not disturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the view found at that id, or a
        // ClassCastException shows up where the result is assigned.
        return ((T) findViewById(id));
    }

    public static MyItemTwoTextview build(Context context, AttributeSet attrs) {
        MyItemTwoTextview_ instance = new MyItemTwoTextview_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        leftText = ((TextView) hasViews.internalFindViewById(R.id.textView5));
        editText = ((EditText) hasViews.internalFindViewById(R.id.textView6));
        imageRight = ((ImageView) hasViews.internalFindViewById(R.id.imageView4));
        relaItem = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaItem));
    }

}
