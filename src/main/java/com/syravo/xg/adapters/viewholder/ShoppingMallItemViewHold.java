package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.models.ShoppingMallDataMode;

/**
 * One product card of a mall list: its name, price, brand and where it is sold (own shop, Taobao or Tmall).
 */
public class ShoppingMallItemViewHold extends LinearLayout {
    private final TextView tvName;
    private final TextView tvPrice;
    private final TextView tvBrand;
    private final TextView tvSource;

    public ShoppingMallItemViewHold(Context context) {
        super(context);
        inflate(context, R.layout.view_shopping_mall_item, this);
        tvName = findViewById(R.id.tv_mall_name);
        tvPrice = findViewById(R.id.tv_mall_price);
        tvBrand = findViewById(R.id.tv_mall_brand);
        tvSource = findViewById(R.id.tv_mall_source);
    }

    public void bind(ShoppingMallDataMode model) {
        tvName.setText(model.getProductName());
        tvPrice.setText(model.getSalePrice() == null ? "" : "¥" + model.getSalePrice());
        tvBrand.setText(model.getBrandName());
        tvSource.setText("1".equals(model.getSource()) ? "淘宝" : "2".equals(model.getSource()) ? "天猫" : "");
    }
}
