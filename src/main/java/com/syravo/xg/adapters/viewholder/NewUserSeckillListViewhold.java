/*
 * Fills a small seckill product tile from a SecKillProductsModel: the product image through the
 * memory-cached loader, the sale price, and the tag price in a MiddleLineTextView.
 * NewUserSeckillListViewhold_ sets the fields after inflation.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.models.SecKillProductsModel;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.MiddleLineTextView;

public class NewUserSeckillListViewhold extends LinearLayout {


    ImageView ivProductImage;
    TextView tvProductMoney;
    MiddleLineTextView middleLineTextView;




    public NewUserSeckillListViewhold(Context context) {
        super(context);
    }

    public NewUserSeckillListViewhold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    public void bind(SecKillProductsModel model,int pos) {
        ImageLoader.loadImageWithMemoryCache(model.getProductPic(), this.ivProductImage, null);

        // Both prices go through Tool.formatPrice with 2 as its second argument, and the tag price
        // is joined onto an empty string before display.
        this.tvProductMoney.setText(Tool.formatPrice(model.getSalePrice(),2));
        this.middleLineTextView.setText(""+Tool.formatPrice(model.getTagPrice(),2));
    }
}
