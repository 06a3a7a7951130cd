/*
 * Builds the seckill product tile by inflating adapter_newuser_secdkill_list into itself and
 * binding the image, price and struck-price views for NewUserSeckillListViewhold.bind. The build
 * methods construct the view and call onFinishInflate at once, and alreadyInflated_ lets only the
 * first call inflate.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.views.widget.MiddleLineTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewUserSeckillListViewhold_ extends NewUserSeckillListViewhold
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public NewUserSeckillListViewhold_(Context context) {
        super(context);
        init_();
    }

    public NewUserSeckillListViewhold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static NewUserSeckillListViewhold build(Context context) {
        NewUserSeckillListViewhold_ instance = new NewUserSeckillListViewhold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_newuser_secdkill_list, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs whether or not this call inflated.
        super.onFinishInflate();
    }

    /**
     * Makes this view's notifier current only while the view registers as its listener, then
     * restores the prior notifier so registrations made elsewhere go to their own notifiers.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // A plain findViewById on this view, cast to whatever type the caller assigns it to.
        return (T) findViewById(id);
    }

    public static NewUserSeckillListViewhold build(Context context, AttributeSet attrs) {
        NewUserSeckillListViewhold_ instance = new NewUserSeckillListViewhold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Invoked by notifyViewChanged after inflation. The price field reads the textView211 id and
     * the crossed-out price reads the middleLineTextView2 id.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        ivProductImage = ((ImageView) hasViews.internalFindViewById(R.id.ivProductImage));
        tvProductMoney = ((TextView) hasViews.internalFindViewById(R.id.textView211));
        middleLineTextView = ((MiddleLineTextView) hasViews.internalFindViewById(R.id.middleLineTextView2));
    }

}
