/*
 * Inflates the adapter_sureorder layout into this view once and then binds the parent's widget
 * fields through the AndroidAnnotations view-changed callback. Each constructor calls init_, which
 * registers this instance as a listener on its own notifier. When the view is created in code, the
 * build factories call onFinishInflate, which inflates the layout and fires the notifier so
 * onViewChanged can look up each widget. The alreadyInflated_ flag means a later onFinishInflate
 * only reaches the superclass and does not inflate the layout again.
 */
package com.syravo.xg.adapters.viewholder;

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

public final class FreightViewHold_
    extends FreightViewHold
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating twice, because onFinishInflate can run once from build and again
     * when the framework finishes inflating the view.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FreightViewHold_(Context context) {
        super(context);
        init_();
    }

    public FreightViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static FreightViewHold build(Context context) {
        FreightViewHold_ instance = new FreightViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflation must come before notifyViewChanged, because onViewChanged looks up
            // children that exist only once this layout is attached.
            inflate(getContext(), R.layout.adapter_sureorder, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps this view's notifier in as the current one so the registration lands on it, then
        // restores the previous notifier so other views are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a mismatched widget type shows up as a ClassCastException
        // where the caller assigns the result.
        return ((T) findViewById(id));
    }

    public static FreightViewHold build(Context context, AttributeSet attrs) {
        FreightViewHold_ instance = new FreightViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from adapter_sureorder leaves the matching field null.
        productImg = ((ImageView) hasViews.internalFindViewById(R.id.productImg));
        productName = ((TextView) hasViews.internalFindViewById(R.id.textView51));
        productColor = ((TextView) hasViews.internalFindViewById(R.id.textView53));
        productNumber = ((TextView) hasViews.internalFindViewById(R.id.textView56));
        productMoney = ((TextView) hasViews.internalFindViewById(R.id.textView58));
        txtStockDes = ((TextView) hasViews.internalFindViewById(R.id.textView55));
        imageView44 = ((ImageView) hasViews.internalFindViewById(R.id.imageView44));
        relaItemTop = ((RelativeLayout) hasViews.internalFindViewById(R.id.relaItemTop));
        txtFreightDes = ((TextView) hasViews.internalFindViewById(R.id.txtFreightDes));
        imgQuestion = ((ImageView) hasViews.internalFindViewById(R.id.imgQuestion));
    }

}
