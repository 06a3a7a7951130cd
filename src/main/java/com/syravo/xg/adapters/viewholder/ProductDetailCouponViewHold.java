/*
 * Shows a claimable product coupon on the product detail page: its amount as a caption, and a
 * button whose text and background, together with the caption color, follow the coupon's msgType.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.models.ProductCouponMapChildModel;
import com.syravo.xg.utils.Tool;

public class ProductDetailCouponViewHold extends LinearLayout {

    TextView tCouponNmae;
    TextView tv_get_coupon;;

    public ProductDetailCouponViewHold(Context context) {
        super(context);
    }

    public ProductDetailCouponViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void bind(ProductCouponMapChildModel productCouponModel) {
        //0:可领取，1:已领取，2:已经抢光，其他:当前不可领取
        tCouponNmae.setText(Tool.formatPrice(productCouponModel.getMoney(),2)+"元商品券");
        // msgType is compared as a string. "0" gets the red button; "1" gets a grey button but
        // keeps the dark caption; "2" and every other value grey both the button and the caption.
        // For example, "1" yields the claimed label on grey with the caption still in
        // color_333333.
        if(productCouponModel.getMsgType().equals("0")){//可领取
            tv_get_coupon.setText("领券");
            tCouponNmae.setTextColor(getResources().getColor(R.color.color_333333));
            tv_get_coupon.setBackground(getResources().getDrawable(R.drawable.shape_radio16_red));
        }else if(productCouponModel.getMsgType().equals("1")){//已领取
            tv_get_coupon.setText("已领取");
            tCouponNmae.setTextColor(getResources().getColor(R.color.color_333333));
            tv_get_coupon.setBackground(getResources().getDrawable(R.drawable.shape_radio16_grey));
        }else if(productCouponModel.getMsgType().equals("2")){//已经抢光
            tv_get_coupon.setText("已领光");
            tCouponNmae.setTextColor(getResources().getColor(R.color.color_cccccc));
            tv_get_coupon.setBackground(getResources().getDrawable(R.drawable.shape_radio16_grey));
        }else {//不可领取
            tv_get_coupon.setText("不可领取");
            tCouponNmae.setTextColor(getResources().getColor(R.color.color_cccccc));
            tv_get_coupon.setBackground(getResources().getDrawable(R.drawable.shape_radio16_grey));
        }
    }
}
