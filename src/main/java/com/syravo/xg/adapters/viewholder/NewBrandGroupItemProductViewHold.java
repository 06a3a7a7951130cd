/*
 * A product tile that shows a product's name, image, sale price with a yuan sign, and tag price in
 * a MiddleLineTextView. The view fields are assigned by the AndroidAnnotations subclass after
 * inflation, so bind must only run on an inflated instance.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.models.HomeCustomProduct;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.MiddleLineTextView;

public class NewBrandGroupItemProductViewHold extends LinearLayout {

    private Context mContext;
    ImageView productImg;
    TextView tv_product_price;
    MiddleLineTextView tv_product_targetprice;
    TextView tv_name;

    public NewBrandGroupItemProductViewHold(Context context) {
        super(context);
        mContext = context;
    }

    public NewBrandGroupItemProductViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void bind(HomeCustomProduct product) {
        // The row's width, less 40dp, is split into three. For example, on a 1080px screen at
        // density 3, 40dp is 120px, so the image is 960 / 3 = 320px wide. The cast on the next
        // line requires productImg's parent in the layout to be a RelativeLayout.
        int width = Tool.getScreenWidth(mContext) - Utils.dip2px(mContext, 40);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) productImg.getLayoutParams();
        params.width = width / 3;
        productImg.setLayoutParams(params);

        tv_name.setText(product.getProductName());
        productImg.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadImage(product.getPic(), productImg);
        // long prices are shown with one decimal place instead of two
        String formatSalePrice = product.getSalePrice().length() >= 7
                ? Tool.formatPrice(product.getSalePrice(),1) : Tool.formatPrice(product.getSalePrice(),2);
        // The length test counts the raw string's characters, including any decimal point, so
        // "1234.56" (7 characters) takes the one-place branch while "234.56" takes the two-place
        // branch.
        String formatTagPrice = product.getTagPrice().length() >= 7
                ? Tool.formatPrice(product.getTagPrice(),1) : Tool.formatPrice(product.getTagPrice(),2);
        tv_product_price.setText("¥"+formatSalePrice);
        tv_product_targetprice.setText(formatTagPrice);
    }


}
