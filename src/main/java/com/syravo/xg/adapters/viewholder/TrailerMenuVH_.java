/*
 * Builds a TrailerMenuVH from the adapter_trailer_menu layout and fills its seven view fields. It
 * routes taps on four of them: txtHasgoods to hasgoodsClick, txtPrice to priceClick, txtZhekou to
 * zhekouClick and txtShaixuan to shaixuanClick. The constructors register the instance with a
 * private notifier, and onFinishInflate inflates once and has that notifier call onViewChanged.
 * llTime, txtTimeDes and txtTime get no handler.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrailerMenuVH_
    extends TrailerMenuVH
    implements HasViews, OnViewChangedListener
{

    /**
     * Set by the first onFinishInflate, so later calls skip both inflation and field binding.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TrailerMenuVH_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calls onFinishInflate itself because the framework does not finish a view built in code.
     * Without this call the fields would stay null and bind would throw.
     */
    public static TrailerMenuVH build(Context context) {
        TrailerMenuVH_ instance = new TrailerMenuVH_(context);
        instance.onFinishInflate();
        return instance;
    }

    public TrailerMenuVH_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static TrailerMenuVH build(Context context, AttributeSet attrs) {
        TrailerMenuVH_ instance = new TrailerMenuVH_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_trailer_menu, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The previous notifier is restored after registering, so only this instance's notifier
        // holds it as a listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All seven fields are set here, which bind relies on; each cast throws if the layout has
        // another widget type under that id.
        llTime = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_time));
        txtTimeDes = ((TextView) hasViews.internalFindViewById(R.id.txtTimeDes));
        txtTime = ((TextView) hasViews.internalFindViewById(R.id.txtTime));
        txtHasgoods = ((TextView) hasViews.internalFindViewById(R.id.txtHasgoods));
        txtPrice = ((TextView) hasViews.internalFindViewById(R.id.txtPrice));
        txtZhekou = ((TextView) hasViews.internalFindViewById(R.id.txtZhekou));
        txtShaixuan = ((TextView) hasViews.internalFindViewById(R.id.txtShaixuan));
        {
            // Each clickable view is looked up again; a missing id leaves it without a handler
            // instead of throwing.
            View view = hasViews.internalFindViewById(R.id.txtHasgoods);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Calls through the outer instance, so the click method reads the state
                        // stored by the latest bind.
                        TrailerMenuVH_.this.hasgoodsClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.txtPrice);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TrailerMenuVH_.this.priceClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.txtZhekou);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TrailerMenuVH_.this.zhekouClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.txtShaixuan);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TrailerMenuVH_.this.shaixuanClick();
                    }
                });
            }
        }
    }
}
