/*
 * Inflates the card layout and caches its five views in the constructor, so bind works right after
 * construction and can be called again each time the row is reused.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.models.ShoppingMallDataMode;
import com.syravo.xg.utils.ImageLoader;

/**
 * One product card of a mall list: its picture, name, price, brand and where it is sold (own shop, Taobao or Tmall).
 */
public class ShoppingMallItemViewHold extends LinearLayout {
    private final ImageView ivPic;
    private final TextView tvName;
    private final TextView tvPrice;
    private final TextView tvBrand;
    private final TextView tvSource;

    public ShoppingMallItemViewHold(Context context) {
        super(context);
        inflate(context, R.layout.view_shopping_mall_item, this);
        ivPic = findViewById(R.id.iv_mall_pic);
        tvName = findViewById(R.id.tv_mall_name);
        tvPrice = findViewById(R.id.tv_mall_price);
        tvBrand = findViewById(R.id.tv_mall_brand);
        tvSource = findViewById(R.id.tv_mall_source);
    }

    public void bind(ShoppingMallDataMode model) {
        ImageLoader.loadImage(model.getProductPic(), ivPic);
        tvName.setText(model.getProductName());
        // A null price gives empty text instead of "null"; otherwise a ¥ is prefixed, e.g. 99.9
        // shows as ¥99.9.
        tvPrice.setText(model.getSalePrice() == null ? "" : "¥" + model.getSalePrice());
        tvBrand.setText(model.getBrandName());
        // Source "1" and "2" each pick a fixed label, and any other value, null included, clears
        // the text. Comparing from the literal side keeps a null source from throwing.
        tvSource.setText("1".equals(model.getSource()) ? "淘宝" : "2".equals(model.getSource()) ? "天猫" : "");
    }
}
