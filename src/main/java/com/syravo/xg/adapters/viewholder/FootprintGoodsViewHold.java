/*
 * Fills one product row from a FootprintResponst with the image, name, current price with a ¥ sign
 * and original price, while the badge image, time label and discount label are hidden.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.network.models.responses.FootprintResponst;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.MiddleLineTextView;

public class FootprintGoodsViewHold extends LinearLayout {

    ImageView imageView5;
    TextView goodsTitle;
    TextView lastTiME, textView10;
    TextView textView8;
    MiddleLineTextView textView9;
    ImageView imageView6;

    public FootprintGoodsViewHold(Context context) {
        super(context);
    }

    public FootprintGoodsViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view fields must already be assigned, as FootprintGoodsViewHold_.build does, before bind
     * is called.
     */
    public void bind(FootprintResponst model, int pos) {
        ImageLoader.loadImage(model.getPic(), imageView5);
        goodsTitle.setText(model.getName());
        textView10.setText(model.getDiscount());
        imageView6.setVisibility(View.GONE);
        // INVISIBLE, unlike GONE, keeps the label's space, so the row layout does not shift.
        lastTiME.setVisibility(View.INVISIBLE);
        // Both prices are shown to two decimals through Tool.formatPrice; only the current price
        // gets the ¥ prefix.
        textView8.setText("¥" + Tool.formatPrice(model.getProductPrice(), 2));
        textView9.setText("" + Tool.formatPrice(model.getOriginalPrice(), 2));
        if (model.getDiscount().equals("1") || model.getDiscount().equals("0")) {
            textView10.setVisibility(View.INVISIBLE);
        } else {
            textView10.setVisibility(View.VISIBLE);
        }
        textView10.setVisibility(View.INVISIBLE);
    }

}
