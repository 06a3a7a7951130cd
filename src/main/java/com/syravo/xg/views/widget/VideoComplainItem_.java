/*
 * Subclass of VideoComplainItem that inflates view_video_complain_item into itself and binds
 * llVideoComplain, imageView2 and txtLeft. The constructors register the instance with a private
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and fires that notifier, which
 * runs onViewChanged to resolve the ids through internalFindViewById. build calls onFinishInflate
 * right away, so setTitle, setVideoComplainListener and the icon methods work on the returned
 * instance.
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

public final class VideoComplainItem_ extends VideoComplainItem implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Guards onFinishInflate so the layout is added only once, however many times it is called.
     */
    private boolean alreadyInflated_ = false;

    public VideoComplainItem_(Context context) {
        super(context);
        init_();
    }

    public VideoComplainItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * The returned item is already inflated and bound; a plain constructor call leaves the view
     * fields null until onFinishInflate runs.
     */
    public static VideoComplainItem build(Context context) {
        VideoComplainItem_ instance = new VideoComplainItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_video_complain_item, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to this instance's notifier alone; the previous global notifier is put
        // back right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static VideoComplainItem build(Context context, AttributeSet attrs) {
        VideoComplainItem_ instance = new VideoComplainItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onViewChanged(HasViews hasViews) {
        // All three lookups return null if an id is missing from the layout, and the base class
        // methods then fail on use.
        llVideoComplain = hasViews.internalFindViewById(R.id.ll_video_complain);
        imageView2 = hasViews.internalFindViewById(R.id.imageView2);
        txtLeft = hasViews.internalFindViewById(R.id.txtLeft);
    }

}
