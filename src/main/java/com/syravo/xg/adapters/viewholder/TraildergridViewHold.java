/*
 * Fills one product grid cell from a NewUserEnjou model: the image comes through ImageLoader, then
 * the name, the sale price and the struck-through tag price, each price with a ¥ prefix and passed
 * to Tool.formatPrice with 2. bind leaves imageView44 untouched.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.models.NewUserEnjou;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.MiddleLineTextView;

public class TraildergridViewHold extends LinearLayout {
    ImageView priductImg;
    TextView textView96;
    TextView textView97;
    MiddleLineTextView mMiddleLineTextView;
    TextView textView99;
    ImageView imageView44;
    public TraildergridViewHold(Context context) {
        super(context);
    }

    public TraildergridViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(NewUserEnjou model) {
        ImageLoader.loadImage(model.getProductPic(), priductImg);
        textView96.setText(model.getProductName());
        textView97.setText("¥" + Tool.formatPrice(model.getSalePrice(), 2));
        //显示中线例子
        mMiddleLineTextView.setText("¥" + Tool.formatPrice(model.getTagPrice(), 2));
        //显示享购价格折扣
        if (model.getDiscount()!=1&&model.getDiscount()!=0){
            textView99.setVisibility(VISIBLE);
        }else {
            textView99.setVisibility(INVISIBLE);
        }
        // The discount is multiplied by ten before formatting, so 0.85 becomes 8.5 ahead of the 折
        // suffix.
        textView99.setText(Tool.formatPrice(model.getDiscount()*10,1)+"折");
        if (model.getDiscount()!=0&&model.getDiscount()!=1){
            textView99.setVisibility(VISIBLE);
        }else {
            textView99.setVisibility(INVISIBLE);
        }

    }
}
