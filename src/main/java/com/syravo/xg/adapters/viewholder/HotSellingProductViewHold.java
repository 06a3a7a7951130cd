/*
 * Shows one product row of a grouped hot-selling list: image, name, three-month order count, sale
 * price and struck tag price. bind picks rounded top, bottom or all corners and the top margin
 * from where the row sits in its group, and shows a rank badge for products whose order value is
 * at most 10. The view fields are filled by HotSellingProductViewHold_ before bind can run.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.FindHotRecommendProductItemResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.MiddleLineTextView;

public class HotSellingProductViewHold extends LinearLayout {

    ImageView topIcon;
    TextView tv_name,tv_sale_num,tvPrice;
    MiddleLineTextView tvMidPrice;

    ImageView ivRobProduct;

    //top
    RelativeLayout rlTopProduct;
    TextView tvTopNum;

    RelativeLayout rlProduct;

    private Context mContext;
    public HotSellingProductViewHold(Context context) {
        super(context);
        this.mContext = context;
    }

    public HotSellingProductViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    void afterView() {

    }

    //position 所在列表中的索引
    //groupStartIndex  该组起始索引
    //groupEndIndex 该组结束索引
    public void bind(FindHotRecommendProductItemResponse entity, int position, int groupStartIndex,int groupEndIndex) {

        // 1-based index within the group; for example position 7 in a group starting at 5 gives 3.
        int currentIndexInGroup = position - groupStartIndex + 1;

        // groupEndIndex is treated as one past the last row, so with a group spanning positions 5
        // to 7 and groupEndIndex 8, position 7 is the last. This branch is the first of several
        // rows: rounded top and a 5dp gap above.
        if(currentIndexInGroup == 1 && position + 1 != groupEndIndex){
            rlProduct.setBackgroundResource(R.drawable.shape_radio8_white_top);
            //设置topMargin
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlProduct.getLayoutParams();
            params.topMargin = Utils.dip2px(mContext,5);
            rlProduct.setLayoutParams(params);
        }else if(position + 1 == groupEndIndex && currentIndexInGroup != 1){
            rlProduct.setBackgroundResource(R.drawable.shape_radio8_white_bottom);
            //设置topMargin
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlProduct.getLayoutParams();
            params.topMargin = 0;
            rlProduct.setLayoutParams(params);
        }else if(position + 1 == groupEndIndex && currentIndexInGroup == 1){
            rlProduct.setBackgroundResource(R.drawable.shape_radio8_white_bottom_and_top);
            //设置topMargin
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlProduct.getLayoutParams();
            params.topMargin = Utils.dip2px(mContext,5);
            rlProduct.setLayoutParams(params);
        }else{
            // Middle rows are plain white with no gap; every branch sets the margin so a value
            // from an earlier bind does not carry over.
            rlProduct.setBackgroundColor(getResources().getColor(R.color.white));
            //设置topMargin
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlProduct.getLayoutParams();
            params.topMargin = 0;
            rlProduct.setLayoutParams(params);
        }


        // The badge hides when order is empty or above 10; an order that is not an integer throws
        // NumberFormatException here. The number shown is the row's index in its group, not the
        // order value.
        if(TextUtils.isEmpty(entity.getOrder()) || Integer.valueOf(entity.getOrder()) > 10){
            rlTopProduct.setVisibility(View.GONE);
        }else{
            rlTopProduct.setVisibility(View.VISIBLE);
            tvTopNum.setText(currentIndexInGroup + "");
        }

        ImageLoader.loadImage(entity.getProductPic(),topIcon);
        tv_name.setText(entity.getProductName());
        String priceString ="¥"+ Tool.formatPrice(entity.getSalePrice(),2);
        tv_sale_num.setText(entity.getLastThreeMonthOrderCount() + "");
        tvPrice.setText(getPrice(priceString));
        tvMidPrice.setText("¥" + Tool.formatPrice(entity.getTagPrice(),2));
    }

    /**
     * Sets only the first character, the yen sign, to 14dp; the rest keeps the TextView's own
     * size. With "¥12.50" only "¥" is resized, and the input must not be empty.
     */
    public Spannable getPrice(String price) {
        Spannable WordtoSpan = new SpannableString(price);
        WordtoSpan.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return WordtoSpan;
    }
}
