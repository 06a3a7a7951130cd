/*
 * Shows one product tile in a category block's horizontal list. bind loads the picture, writes the
 * sale price with a leading ¥ and writes the tag price as given, using fields the subclass sets
 * before bind is called.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.models.GoodsProductModel;
import com.syravo.xg.utils.ImageLoader;

public class PerlityGoodProductViewHold extends LinearLayout {
        
    ImageView img_product_pic;

    TextView tv_product_price;

    TextView tv_product_targetprice;

    public PerlityGoodProductViewHold(Context context) {
        super(context);
    }

    public PerlityGoodProductViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(GoodsProductModel model,int position){
        ImageLoader.loadImage(model.getProductPic(),img_product_pic);
        tv_product_price.setText("¥"+model.getSalePrice());
        tv_product_targetprice.setText(model.getTagPrice());
        
    }

}
