/*
 * Keeps the same set of views as Shop1ItemVH, four cells of RelativeLayout, name and amount
 * TextView plus one image, in a class of its own.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Shop entry row of up to four name and amount cells; Shop1ItemVHSize2_ fills the views.
 */
public class Shop1ItemVHSize2 extends LinearLayout {
    /**
     * Kept package-private so that a subclass in this package can assign them. Nothing here sets
     * them, so they stay null until that happens.
     */
    RelativeLayout shop_oneitem_rl, shop_oneitem_rl1, shop_oneitem_rl2, shop_oneitem_rl3;
    TextView shop_oneitem_text, shop_oneitem_money, shop_oneitem_text1, shop_oneitem_money1;
    TextView shop_oneitem_text2, shop_oneitem_money2, shop_oneitem_text3, shop_oneitem_money3;
    ImageView imageView61;

    public Shop1ItemVHSize2(Context context) {
        super(context);
    }

    public Shop1ItemVHSize2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
