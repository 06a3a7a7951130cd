/*
 * Inflates the adapter_logistics_sku_picture layout into a LogisticsSkuPictureViewHold and assigns
 * ivSkuPicture, so bind can load the picture and set its click handler. The view registers with
 * its own OnViewChangedNotifier when constructed. onFinishInflate inflates the layout once and
 * fires the notifier, which runs onViewChanged. The build factories call onFinishInflate so the
 * returned view has its field set.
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

public final class LogisticsSkuPictureViewHold_ extends LogisticsSkuPictureViewHold implements HasViews, OnViewChangedListener {

    /**
     * Set on the first inflation, so a repeated onFinishInflate adds no second copy of the layout.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LogisticsSkuPictureViewHold_(Context context) {
        super(context);
        init_();
    }

    public LogisticsSkuPictureViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static LogisticsSkuPictureViewHold build(Context context) {
        LogisticsSkuPictureViewHold_ instance = new LogisticsSkuPictureViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_logistics_sku_picture, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration uses this view's notifier, and whatever notifier was active before is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static LogisticsSkuPictureViewHold build(Context context, AttributeSet attrs) {
        LogisticsSkuPictureViewHold_ instance = new LogisticsSkuPictureViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // iv_sku_picture must be an ImageView in the layout; any other view type makes the cast
        // throw.
        ivSkuPicture = (ImageView) hasViews.internalFindViewById(R.id.iv_sku_picture);
    }
}
