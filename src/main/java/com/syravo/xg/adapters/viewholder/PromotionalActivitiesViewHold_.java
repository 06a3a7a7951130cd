/*
 * Completes PromotionalActivitiesViewHold by inflating adapter_promotional_activities into it,
 * assigning its view fields and wiring taps to seeDetail. The constructors register the view on
 * its own notifier. onFinishInflate inflates once and fires that notifier, which runs
 * onViewChanged to find each view by id and attach the click handlers. The build factories call
 * onFinishInflate right after construction, so rows made in code are ready before bind.
 */
package com.syravo.xg.adapters.viewholder;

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

public final class PromotionalActivitiesViewHold_
        extends PromotionalActivitiesViewHold
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so the layout is inflated and the listeners attached only
     * once per instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PromotionalActivitiesViewHold_(Context context) {
        super(context);
        init_();
    }

    public PromotionalActivitiesViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PromotionalActivitiesViewHold build(Context context) {
        PromotionalActivitiesViewHold_ instance = new PromotionalActivitiesViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_promotional_activities, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * The listener attaches to whichever notifier is current. This instance's own notifier is
     * swapped in for that call, then the previous one is put back.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static PromotionalActivitiesViewHold build(Context context, AttributeSet attrs) {
        PromotionalActivitiesViewHold_ instance = new PromotionalActivitiesViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Called through notifyViewChanged after inflation. findViewById gives null for an id not
     * present in the layout.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        tv_title = (TextView) hasViews.internalFindViewById(R.id.tv_title);
        tvActivityTime = (TextView) hasViews.internalFindViewById(R.id.tv_activity_time);
        tvActivityTimeInfo = (TextView) hasViews.internalFindViewById(R.id.tv_activity_time_info);
        tvDetail = (TextView) hasViews.internalFindViewById(R.id.tv_detail);
        ivGoto = (ImageView) hasViews.internalFindViewById(R.id.iv_goto);
        tvCountType = (TextView) hasViews.internalFindViewById(R.id.tv_count_type);
        tvCountTypeInfo = (TextView) hasViews.internalFindViewById(R.id.tv_count_type_info);
        llCount = (LinearLayout) hasViews.internalFindViewById(R.id.ll_count);
        // Both the detail text and the arrow call seeDetail on the enclosing view. Each is wired
        // only if found, so a layout missing one of them still works without a crash here.
        if (tvDetail != null) {
            tvDetail.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    PromotionalActivitiesViewHold_.this.seeDetail();
                }
            });
        }
        if (ivGoto != null) {
            ivGoto.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    PromotionalActivitiesViewHold_.this.seeDetail();
                }
            });
        }
    }

}
