/*
 * Shows a product class name as a label, coloured and backed by its checked flag.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.models.ShopProductClassBean;

public class ShopClassViewHold extends LinearLayout {

    TextView homeTitle;

    public ShopClassViewHold(Context context) {
        super(context);
    }

    public ShopClassViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(ShopProductClassBean item) {
        // setPadding takes raw pixels, so this spacing does not scale with screen density.
        homeTitle.setPadding(10, 5, 10, 5);
        homeTitle.setText(item.getName());
        // The isCkeck flag picks both colour and background, so a reused view takes on the new
        // item's state fully.
        homeTitle.setTextColor(item.isCkeck() ? getResources().getColor(R.color.colorPrimary) : getResources().getColor(R.color.color_333333));
        homeTitle.setBackgroundResource(item.isCkeck() ? R.drawable.shape_radio_fffff0f0 : R.color.white);
    }
}
