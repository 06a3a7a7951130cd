/*
 * Inflates the daily-recommendation layout into FaultClearDailyRecommendationViewHold and fills
 * its ivMore, tvMore and rvProduct fields. Each constructor registers the instance with its own
 * OnViewChangedNotifier. onFinishInflate inflates the layout once and notifies that notifier,
 * which calls onViewChanged to look the views up and attach the click handlers. The build
 * factories run onFinishInflate themselves, so views created in code should come from them; the
 * bare constructors leave the fields null.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FaultClearDailyRecommendationViewHold_
        extends FaultClearDailyRecommendationViewHold
        implements HasViews, OnViewChangedListener
{

    /**
     * Guards against a second inflation, since onFinishInflate can run more than once on the same
     * instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FaultClearDailyRecommendationViewHold_(Context context) {
        super(context);
        init_();
    }

    public FaultClearDailyRecommendationViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static FaultClearDailyRecommendationViewHold build(Context context) {
        FaultClearDailyRecommendationViewHold_ instance = new FaultClearDailyRecommendationViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_fault_clear_daily_recommendation, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Makes this instance's notifier the current one just long enough to register this as its
        // listener, then restores the previous one so other views being built are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type fails with ClassCastException at the cast in
        // onViewChanged.
        return (T)findViewById(id);
    }

    public static FaultClearDailyRecommendationViewHold build(Context context, AttributeSet attrs) {
        FaultClearDailyRecommendationViewHold_ instance = new FaultClearDailyRecommendationViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ivMore = ((ImageView) hasViews.internalFindViewById(R.id.iv_more));
        tvMore = ((TextView) hasViews.internalFindViewById(R.id.tv_more));
        rvProduct = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_product));
        // If the layout lacks the id, the field stays null and no handler is set; both views lead
        // to the same action.
        if (ivMore!= null) {
            ivMore.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    FaultClearDailyRecommendationViewHold_.this.gotodailyRecommendation();
                }

            });
        }
        if (tvMore!= null) {
            tvMore.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    FaultClearDailyRecommendationViewHold_.this.gotodailyRecommendation();
                }

            });
        }
    }

}
