/*
 * Inflates view_pay_bottom into a PayBottomView, binds its six view fields, routes taps on the
 * select-all row to selectAll and ends by calling afterView. Registration with a private
 * OnViewChangedNotifier happens in the constructor. The first onFinishInflate, from the inflater
 * or from build, does the inflation and fires onViewChanged.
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

public final class PayBottomView_ extends PayBottomView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PayBottomView_(Context context) {
        super(context);
        init_();
    }

    public PayBottomView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PayBottomView build(Context context) {
        PayBottomView_ instance = new PayBottomView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates; a repeat would attach a second copy of the layout to this
        // view.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_pay_bottom, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static PayBottomView build(Context context, AttributeSet attrs) {
        PayBottomView_ instance = new PayBottomView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        txtTotalMoney = (TextView) hasViews.internalFindViewById(R.id.textView31);
        btnJiesuan = (TextView) hasViews.internalFindViewById(R.id.textView32);
        txtLeft = (TextView) hasViews.internalFindViewById(R.id.txtLeft);
        txtDesFreight = (TextView) hasViews.internalFindViewById(R.id.txtDesFreight);
        relaSelectAll = (RelativeLayout) hasViews.internalFindViewById(R.id.relaSelectAll);
        chechBoxItem = (ImageView) hasViews.internalFindViewById(R.id.chechBoxItem);

        // The select-all listener is attached only when the layout has that row, but afterView
        // uses relaSelectAll without a check, so the row must exist.
        if (relaSelectAll != null) {
            relaSelectAll.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PayBottomView_.this.selectAll();
                }
            });
        }

        // Aliasing txtButton to btnJiesuan gives setRightText a non-null target.
        PayBottomView_.this.txtButton = btnJiesuan;

        // afterView comes after binding because it hides relaSelectAll, which is null until the
        // lookup above.
        afterView();
    }

}
