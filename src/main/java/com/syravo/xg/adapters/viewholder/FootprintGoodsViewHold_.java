/*
 * Subclass that inflates the adapter_singlebarse layout into itself and assigns the seven image
 * and text fields that bind fills. Each constructor registers this instance on its own change
 * notifier. onFinishInflate inflates once and fires that notifier, so onViewChanged looks up each
 * view by ID. build creates the view and calls onFinishInflate directly for code that does not
 * inflate it from XML.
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

public final class FootprintGoodsViewHold_ extends FootprintGoodsViewHold
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public FootprintGoodsViewHold_(Context context) {
        super(context);
        init_();
    }

    public FootprintGoodsViewHold_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onFinishInflate() {
        // Guarding with the flag means a repeated onFinishInflate, from build and from the
        // framework, inflates the layout only once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.adapter_singlebarse, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped only for the registration, so this listener is
        // tied to this instance and the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)(findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView5 = ((ImageView) hasViews.internalFindViewById(R.id.imageView5));
        goodsTitle = ((TextView) hasViews.internalFindViewById(R.id.goodsTitle));
        lastTiME = ((TextView) hasViews.internalFindViewById(R.id.lastTiME));
        textView8 = ((TextView) hasViews.internalFindViewById(R.id.textView8));
        // textView9 is cast to MiddleLineTextView, so the layout must hold that type under this ID
        // or the cast throws ClassCastException.
        textView9 = ((MiddleLineTextView) hasViews.internalFindViewById(R.id.textView9));
        textView10 = ((TextView) hasViews.internalFindViewById(R.id.textView10));
        imageView6 = ((ImageView) hasViews.internalFindViewById(R.id.imageView6));
    }

    public static FootprintGoodsViewHold build(Context context, AttributeSet attrs) {
        FootprintGoodsViewHold_ instance = new FootprintGoodsViewHold_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static FootprintGoodsViewHold build(Context context) {
        FootprintGoodsViewHold_ instance = new FootprintGoodsViewHold_(context);
        instance.onFinishInflate();
        return instance;
    }

}
