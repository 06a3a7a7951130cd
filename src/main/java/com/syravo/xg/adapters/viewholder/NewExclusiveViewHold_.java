/*
 * Inflates adapter_new_exclusive into the parent row, looks up its four views, and routes clicks
 * on tv_get and iv_goto to seeDetail. Each constructor registers this object on its own notifier.
 * onFinishInflate inflates only once and notifies, which runs onViewChanged. Views made in code
 * should come from build, so the fields and click handlers exist before bind.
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

public final class NewExclusiveViewHold_
        extends NewExclusiveViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * Keeps the layout from being inflated twice when onFinishInflate is reached from both build
     * and the framework.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewExclusiveViewHold_(Context context) {
        super(context);
        init_();
    }

    public NewExclusiveViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Runs onFinishInflate directly, because a view created in code is never inflated by the
     * framework.
     */
    public static NewExclusiveViewHold build(Context context) {
        NewExclusiveViewHold_ instance = new NewExclusiveViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_new_exclusive, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The static current notifier is swapped so the listener registers on this object's own
     * notifier, then the previous one is restored.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static NewExclusiveViewHold build(Context context, AttributeSet attrs) {
        NewExclusiveViewHold_ instance = new NewExclusiveViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        tvInfo = ((TextView) hasViews.internalFindViewById(R.id.tv_info));
        tvGet = ((TextView) hasViews.internalFindViewById(R.id.tv_get));
        ivGoto = ((ImageView) hasViews.internalFindViewById(R.id.iv_goto));
        // Each click handler is attached only when its view was found, so a layout without tv_get
        // or iv_goto just leaves that view without a handler. Both views call seeDetail, so
        // tapping the text or the arrow has the same effect.
        if (tvGet != null) {
            tvGet.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    NewExclusiveViewHold_.this.seeDetail();
                }
            });
        }
        if (ivGoto != null) {
            ivGoto.setOnClickListener(new OnClickListener() {
                public void onClick(View view) {
                    NewExclusiveViewHold_.this.seeDetail();
                }
            });
        }
    }

}
