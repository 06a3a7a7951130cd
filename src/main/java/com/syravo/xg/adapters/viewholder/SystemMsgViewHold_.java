/*
 * Extends SystemMsgViewHold by inflating the adapter_systemmsg layout into itself and filling the
 * parent's txtTime, txtTitle and txtContent fields. The constructors register the object with its
 * own OnViewChangedNotifier. The first onFinishInflate inflates the layout and fires that
 * notifier, which calls onViewChanged to look up the three views. Until that has happened, the
 * fields stay null.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SystemMsgViewHold_ extends SystemMsgViewHold
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * A view created in code gets no onFinishInflate call from a layout inflater, so the factory
     * makes that call itself to inflate and bind before returning.
     */
    public static SystemMsgViewHold build(Context context) {
        SystemMsgViewHold_ instance = new SystemMsgViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SystemMsgViewHold build(Context context, AttributeSet attrs) {
        SystemMsgViewHold_ instance = new SystemMsgViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public SystemMsgViewHold_(Context context) {
        super(context);
        init_();
    }

    public SystemMsgViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation and binding to one run, however often onFinishInflate is
        // called.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_systemmsg, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped only for the registration, so this listener goes
        // to this instance's notifier, and the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public void onViewChanged(HasViews hasViews) {
        // The ids textView152 to textView154 must exist in adapter_systemmsg as TextViews;
        // otherwise a field stays null or the cast fails.
        txtTime = ((TextView) hasViews.internalFindViewById(R.id.textView152));
        txtTitle = ((TextView) hasViews.internalFindViewById(R.id.textView153));
        txtContent = ((TextView) hasViews.internalFindViewById(R.id.textView154));
    }

}
