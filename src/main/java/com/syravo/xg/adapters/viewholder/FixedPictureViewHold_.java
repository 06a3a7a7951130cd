/*
 * Subclass that inflates the fixed-picture layout into itself, looks up ivPicture and then runs
 * afterView. Each constructor registers the instance with its own change notifier. onFinishInflate
 * inflates once and fires that notifier, which calls onViewChanged to assign the field. The static
 * build methods combine construction with onFinishInflate for code that creates the view directly
 * rather than from XML.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FixedPictureViewHold_ extends FixedPictureViewHold
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FixedPictureViewHold_(Context context) {
        super(context);
        init_();
    }

    public FixedPictureViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second inflate when build has already called this and the framework
        // calls it again, which would add the layout twice.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_holder_fixed_picture, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is made current only while registering, so this listener lands on this
        // instance's notifier, and the previous one is put back for whatever was being set up
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivPicture = ((ImageView) hasViews.internalFindViewById(R.id.iv_picture));
        afterView();
    }

    public static FixedPictureViewHold build(Context context, AttributeSet attrs) {
        FixedPictureViewHold_ instance = new FixedPictureViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FixedPictureViewHold build(Context context) {
        FixedPictureViewHold_ instance = new FixedPictureViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

}
