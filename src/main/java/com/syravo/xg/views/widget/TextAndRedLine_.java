/*
 * Inflates layout_textandline into the toolbar and binds tvName and tvLine by id. It uses the same
 * once-only inflation and notifier sequence as the menu views in this package. Unlike those, its
 * onViewChanged runs no setup hook after binding.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TextAndRedLine_
    extends TextAndRedLine
    implements HasViews, OnViewChangedListener
{

    /**
     * Set before inflating, so a second onFinishInflate call (from build() and then the framework)
     * skips inflation but still reaches the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TextAndRedLine_(Context context) {
        super(context);
        init_();
    }

    public TextAndRedLine_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Needed when the view is constructed in code, because no layout inflation triggers
     * onFinishInflate.
     */
    public static TextAndRedLine build(Context context) {
        TextAndRedLine_ instance = new TextAndRedLine_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.layout_textandline, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration goes to whichever notifier is currently static, so this instance's notifier
        // is installed briefly and the old one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    public static TextAndRedLine build(Context context, AttributeSet attrs) {
        TextAndRedLine_ instance = new TextAndRedLine_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Runs from notifyViewChanged inside onFinishInflate; the setters of TextAndRedLine fail until
     * it has run.
     */
    public void onViewChanged(HasViews hasViews) {
        tvName = hasViews.internalFindViewById(R.id.tvName);
        tvLine = hasViews.internalFindViewById(R.id.tvLine);
    }

}
