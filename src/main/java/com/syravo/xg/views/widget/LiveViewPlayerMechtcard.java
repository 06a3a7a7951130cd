/*
 * Each bindView replaces the children with one white, padded text card per product, labelled with
 * the product id. Each card forwards its click with that product.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.LivePlayerListener;
import com.syravo.xg.models.CardProduct;

import java.util.List;

/**
 * The product cards shown during a live: one card a product; a click on a card goes to the
 * listener (none on the anchor's side).
 */
public class LiveViewPlayerMechtcard extends LinearLayout {

    public LiveViewPlayerMechtcard(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LiveViewPlayerMechtcard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void bindView(List<CardProduct> list, LivePlayerListener listener) {
        // Removing the old cards first keeps exactly one card per product across repeated binds.
        removeAllViews();
        for (CardProduct product : list) {
            TextView card = new TextView(getContext());
            card.setBackgroundColor(getResources().getColor(R.color.white));
            card.setTextColor(getResources().getColor(R.color.color_333333));
            // 16 raw pixels of padding, not scaled by density.
            card.setPadding(16, 16, 16, 16);
            card.setText(product.getId());
            // Each lambda captures its own product, so a click reports the card's product; with a
            // null listener the card does nothing.
            card.setOnClickListener(v -> {
                if (listener != null) listener.setMechtCardClickListener(product);
            });
            addView(card);
        }
    }
}
