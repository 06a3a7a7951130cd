/*
 * Subclass of TrailerSelectMenu that inflates the menu_trailer_selsect layout into itself and
 * binds the textView65 and imageView23 fields. Each constructor registers the instance as a
 * listener on its own OnViewChangedNotifier. onFinishInflate then inflates the layout once,
 * guarded by alreadyInflated_, and fires that notifier, which calls onViewChanged to look the
 * views up through internalFindViewById. The build factories call onFinishInflate straight after
 * construction, so instances made in code are ready to use; instances inflated from XML reach it
 * through the framework.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrailerSelectMenu_
    extends TrailerSelectMenu
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that repeated calls do not add the layout's children a
     * second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TrailerSelectMenu_(Context context) {
        super(context);
        init_();
    }

    public TrailerSelectMenu_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Calling onFinishInflate here is what inflates the layout and binds the fields; a bare
     * constructor call would leave both fields null.
     */
    public static TrailerSelectMenu build(Context context) {
        TrailerSelectMenu_ instance = new TrailerSelectMenu_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.menu_trailer_selsect, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one, registers this view with it, then
        // restores the previous notifier so the registration does not spill into other objects
        // being set up.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static TrailerSelectMenu build(Context context, AttributeSet attrs) {
        TrailerSelectMenu_ instance = new TrailerSelectMenu_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id the layout lacks, so either field can end up null.
        textView65 = hasViews.internalFindViewById(R.id.textView65);
        imageView23 = hasViews.internalFindViewById(R.id.imageView23);
    }

}
