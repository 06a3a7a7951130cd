/*
 * Builds a ready-to-use ColorPictureViewHold. Each constructor registers this object with a
 * private OnViewChangedNotifier. onFinishInflate inflates the color item layout into the view
 * once, then fires the notifier. The notifier's callback, onViewChanged, fills the picture, back,
 * color, line and top fields that the parent's bind reads. The static build methods call
 * onFinishInflate after construction, so bind can be called on the returned instance at once.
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

public final class ColorPictureViewHold_
    extends ColorPictureViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Becomes true on the first onFinishInflate, so a second call neither re-inflates nor repeats
     * the lookups.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ColorPictureViewHold_(Context context) {
        super(context);
        init_();
    }

    public ColorPictureViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ColorPictureViewHold build(Context context) {
        ColorPictureViewHold_ instance = new ColorPictureViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_colorviewhold, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Restoring the previous notifier right after registering keeps this listener bound to
        // onViewChangedNotifier_ alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public static ColorPictureViewHold build(Context context, AttributeSet attrs) {
        ColorPictureViewHold_ instance = new ColorPictureViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        ivColorPicture = ((ImageView) hasViews.internalFindViewById(R.id.ivColorPicture));
        tvBack = ((TextView) hasViews.internalFindViewById(R.id.tvBack));
        tvColor = ((TextView) hasViews.internalFindViewById(R.id.tvColor));
        // viewLine is used only as a View, for visibility changes, so it needs no cast.
        viewLine = hasViews.internalFindViewById(R.id.viewLine);
        tvTop = ((TextView) hasViews.internalFindViewById(R.id.tvTop));
    }

}
