/*
 * A subclass of ErrorView that inflates R.layout.view_error into itself and then assigns the
 * inherited view fields. Each constructor registers this object as a listener on its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and fires that notifier, which
 * runs onViewChanged to look up the error image, error text, submit text, navigation bar and back
 * image by id. The static build methods construct an instance and call onFinishInflate themselves,
 * so a view created in code ends up inflated and bound the same way as one inflated from XML.
 */
package com.syravo.xg.views.widget;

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

public final class ErrorView_
    extends ErrorView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards inflation so that a second onFinishInflate call, for example from build and then from
     * the framework, does not add the layout's children a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ErrorView_(Context context) {
        super(context);
        init_();
    }

    public ErrorView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ErrorView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static ErrorView build(Context context) {
        ErrorView_ instance_ = new ErrorView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static ErrorView build(Context context, AttributeSet attrs) {
        ErrorView_ instance_ = new ErrorView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static ErrorView build(Context context, AttributeSet attrs, int defStyle) {
        ErrorView_ instance_ = new ErrorView_(context, attrs, defStyle);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // The layout must be inflated before the notifier fires, because the lookups in
            // onViewChanged need the children to exist and would otherwise return null.
            inflate(getContext(), R.layout.view_error, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current static one just long enough for
        // registerOnViewChangedListener to attach to it, then restores the previous notifier so
        // that another view being set up at the same moment keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a caller that asks for the wrong view type gets a
        // ClassCastException where it uses the result.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in view_error; if an id is missing, its field stays null.
        imError = ((ImageView) hasViews.internalFindViewById(R.id.imageView50));
        tvError = ((TextView) hasViews.internalFindViewById(R.id.textView191));
        tvSubmit = ((TextView) hasViews.internalFindViewById(R.id.tvSubmit));
        mNavbar = ((RelativeLayout) hasViews.internalFindViewById(R.id.mNavbar));
        img_back = ((ImageView) hasViews.internalFindViewById(R.id.img_back));
    }

}
