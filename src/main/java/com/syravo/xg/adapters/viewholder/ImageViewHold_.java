/*
 * Connects ImageViewHold to the adapter_imageview layout. Constructors register the instance on a
 * private notifier; the first onFinishInflate inflates the layout and fires it, and onViewChanged
 * then assigns myImageView. build constructs an instance and completes inflation in one call.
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

public final class ImageViewHold_ extends ImageViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on first inflation so a later onFinishInflate call does not add the layout again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ImageViewHold_(Context context) {
        super(context);
        init_();
    }

    public ImageViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ImageViewHold build(Context context) {
        ImageViewHold_ instance = new ImageViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_imageview, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier current for the static registration, then restores the
        // previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    public static ImageViewHold build(Context context, AttributeSet attrs) {
        ImageViewHold_ instance = new ImageViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // bind uses this field, so bind must not run before this lookup.
        myImageView = ((ImageView) hasViews.internalFindViewById(R.id.myImageView));
    }

}
