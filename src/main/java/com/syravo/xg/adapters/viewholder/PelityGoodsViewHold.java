/*
 * Fills one daily product item from a list bean: picture, name, remarks, sale and tag price,
 * promotion text, an SVIP price badge and a like counter. Empty strings blank the text, so a
 * reused row never shows the previous item's values. Both click handlers forward to
 * DailyProductClickListener and do nothing when it is null.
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
import android.widget.TextView;

import com.syravo.xg.interfaces.DailyProductClickListener;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListDataBean;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.MiddleLineTextView;

import java.math.BigDecimal;

/**
 *         商品item
 */
public class PelityGoodsViewHold extends LinearLayout {

    ImageView ivPordct; //产品

    TextView tvProductName; //产品名称

    TextView tvProductDec; //产品描述

    TextView tvPrice; //现价

    MiddleLineTextView tvMidPrice; //原价格

    LinearLayout llGoods; //点赞

    TextView tvGoodsNum; //点赞数量

    ImageView imgSvip; //超级vip
    
    TextView tv_svip_money;

    TextView tv_svip_content;

    View topView;

    private Context mContext;

    public PelityGoodsViewHold(Context context) {
        super(context);
        mContext = context;
    }

    public PelityGoodsViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }


    public void bind(GetGoodEveryDayProductListDataBean model, DailyProductClickListener dailyProductClickListener, int adapterPosition, boolean spread) {
        topView.setVisibility(View.GONE);
        ImageLoader.loadImage(model.getProductPic(), ivPordct);

        if(!TextUtils.isEmpty(model.getProductName())){
            tvProductName.setText(model.getProductName());
        }else{
            tvProductName.setText("");
        }
        if(!TextUtils.isEmpty(model.getRecommendRemarks())){
            tvProductDec.setText(model.getRecommendRemarks());
        }else{
            tvProductDec.setText("");
        }
        // The sale price gets a leading ¥ and goes through setProductMoney, which shrinks just
        // that symbol. The tag price below is shown without the symbol.
        if(!TextUtils.isEmpty(model.getSalePrice())){
            Spannable priceText = setProductMoney("¥" +  Tool.formatPrice(model.getSalePrice(),2));
            tvPrice.setText(priceText);
        }else{
            tvPrice.setText("");
        }

        if(!TextUtils.isEmpty(model.getTagPrice())){
            tvMidPrice.setText(Tool.formatPrice(model.getTagPrice(),2));
        }else{
            tvMidPrice.setText("");
        }

        // 促销活动
        tv_svip_content.setText(model.getPreferentialInfo());

        // The badge shows only when the SVIP price is non-empty and parses to more than zero; for
        // example "0" or "0.00" hide it. The value must be numeric, since Double.valueOf throws
        // otherwise. The click handler captures the model and listener, so each bind installs a
        // handler for the current item.
        if(!TextUtils.isEmpty(model.getSvipSalePrice())&&Double.valueOf(model.getSvipSalePrice())>0){
            imgSvip.setVisibility(View.VISIBLE);
            tv_svip_money.setText("¥"+Tool.formatPrice(model.getSvipSalePrice(),2));
            imgSvip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(dailyProductClickListener!=null){
                        dailyProductClickListener.onGoodsProducVipClick(model);
                    }
                }
            });
        }else{
            imgSvip.setVisibility(View.GONE);
            tv_svip_money.setText("");
        }
        String supportTemp = intChange2Str(model.getSupportQuantity());

        tvGoodsNum.setText(supportTemp);
        llGoods.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dailyProductClickListener!=null){
                    dailyProductClickListener.onDianZanClick(model,adapterPosition);
                }
            }
        });
    }

    //设置产品钱型
    private Spannable setProductMoney(String money){
        // Spans only the first character, so money must be non-empty. Callers always pass a string
        // starting with ¥, which is drawn at 12dp (true means density-independent) while the rest
        // keeps the view's size.
        Spannable word = new SpannableString(money);
        word.setSpan(new AbsoluteSizeSpan(12,true),0,1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return word;
    }

    /**
     * Counts of zero or below show 0, and counts under 10000 show as they are. Larger counts are
     * shown in units of ten thousand with a W suffix. Example: 15678 becomes 1.5678, rounds half
     * up to 1.6, is passed to Tool.formatPrice with 1, and is then followed by W and the 人都说好
     * text.
     */
    private String intChange2Str(int temp){
        String resultStr = null;
        if(temp<=0){
            resultStr = "0人都说好";
        }else if(temp < 10000){
            resultStr = temp+"人都说好";
        }else{
            double oldTemp = temp /10000.0;
            BigDecimal b = new BigDecimal(oldTemp);
            oldTemp =b.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();  //保留1位小数并四舍五入
            StringBuffer sb = new StringBuffer();
            sb.append(Tool.formatPrice(oldTemp,1));
            sb.append("W").append("人都说好");
            resultStr = sb.toString();
        }
        return resultStr;
    }
}
