/*
 * Fills one product cell from a ShopProductListBean: image, name, brand, current price, struck
 * price, a sold-out badge and an activity label. The view fields are filled by a subclass after
 * inflation. Every branch in bind sets both the visibility and the content it controls, so values
 * from an earlier item do not carry over when the same view is bound again.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.models.ShopProductListBean;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.MiddleLineTextView;

public class Shop4VH extends LinearLayout {

    ImageView priductImg;
    TextView textView96;
    TextView textView97;
    MiddleLineTextView mMiddleLineTextView;
    TextView textView99;
    ImageView imageView44;
    TextView tv_brand;

    public Shop4VH(Context context) {
        super(context);
    }

    public Shop4VH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(ShopProductListBean model, int position) {
        ImageLoader.loadImage(model.getProductPic(), priductImg);
        textView96.setText(model.getProductName());
        // Prefixes the currency sign to the mall price formatted with 2 as the second argument;
        // the tag price below gets no prefix.
        textView97.setText("¥" + Tool.formatPrice(model.getMallPrice(), 2));
        mMiddleLineTextView.setText(Tool.formatPrice(model.getTagPrice(), 2));
        tv_brand.setText(model.getBrandName());
        // Only a stock sum of exactly zero shows the badge; any other value, negative included,
        // hides it.
        if (model.getStockSum() == 0) {
            ImageLoader.loadResourceImage(R.drawable.icon_saleout_big, imageView44);
            imageView44.setVisibility(View.VISIBLE);
        } else {
            imageView44.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the label's space in the layout so the cell height stays the same, and
        // clearing the text drops any earlier item's label. TextUtils.isEmpty treats null and ""
        // alike.
        if (TextUtils.isEmpty(model.getActivityTypeContent())) {
            textView99.setVisibility(View.INVISIBLE);
            textView99.setText("");
        } else {
            textView99.setVisibility(View.VISIBLE);
            textView99.setText(model.getActivityTypeContent());
        }
    }

}
