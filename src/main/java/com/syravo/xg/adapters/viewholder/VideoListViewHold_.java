/*
 * Inflates adapter_videolist into this view once and assigns the five inherited fields that
 * VideoListViewHold.bind writes to. Each constructor registers this object with its own
 * OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that notifier,
 * which calls back onViewChanged to find the GIF cover, product name, shop logo, shop name and
 * like-count views by id. Code should create instances through build rather than the constructors,
 * because build calls onFinishInflate so the fields are set before bind can run.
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

import pl.droidsonroids.gif.GifImageView;

public final class VideoListViewHold_
    extends VideoListViewHold
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VideoListViewHold_(Context context) {
        super(context);
        init_();
    }

    public VideoListViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static VideoListViewHold build(Context context) {
        VideoListViewHold_ instance = new VideoListViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates; later calls from the framework still reach
        // super.onFinishInflate but add no second copy of the layout.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_videolist, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is replaced only for the duration of the registration and then put
        // back, so the registration goes to this instance's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public<T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    public static VideoListViewHold build(Context context, AttributeSet attrs) {
        VideoListViewHold_ instance = new VideoListViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Each lookup is cast to the field's type, so these ids in adapter_videolist must refer to
     * views of these classes or a ClassCastException follows.
     */
    public void onViewChanged(HasViews hasViews) {
        ivProductImage = ((GifImageView) hasViews.internalFindViewById(R.id.ivProductImage));
        tvProductName = ((TextView) hasViews.internalFindViewById(R.id.tvProductName));
        ivMechtLogo = ((ImageView) hasViews.internalFindViewById(R.id.ivMechtLogo));
        tvMechatName = ((TextView) hasViews.internalFindViewById(R.id.tvMechatName));
        tvGoodCount = ((TextView) hasViews.internalFindViewById(R.id.tvGoodCount));
    }
}
