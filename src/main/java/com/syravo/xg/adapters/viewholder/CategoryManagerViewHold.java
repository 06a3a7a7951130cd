/*
 * Fills one daily-product card: picture, name, promotion text, sale price, struck tag price and an
 * optional SVIP price with its icon. bind copies each model value into the view fields, which must
 * already be set. An empty value clears its text, so a reused card shows nothing stale in those
 * fields. The sale price gets a smaller ¥ sign through setProductMoney.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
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

public class CategoryManagerViewHold extends LinearLayout {
    private Context mContext;
    ImageView ivPordct;
    TextView tvProductName;
    TextView tvPrice;
    MiddleLineTextView tvMidPrice;
    ImageView imgSvip;
    TextView tv_svip_money;
    TextView tv_svip_content;
    TextView tv_goshop;
    public CategoryManagerViewHold(Context context) {
        super(context);
        this.mContext = context;
    }

    public CategoryManagerViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void bind(final GetGoodEveryDayProductListDataBean model, final DailyProductClickListener dailyProductClickListener, final int position, boolean addToCart){
        ImageLoader.loadImage(model.getProductPic(),ivPordct);
        // Empty or null names are written as "" rather than skipped, so a recycled card never
        // shows the previous product's name.
        if (!TextUtils.isEmpty(model.getProductName())){
            tvProductName.setText(model.getProductName());
        }else{
            tvProductName.setText("");
        }
        tv_svip_content.setText(model.getPreferentialInfo());

        if (!TextUtils.isEmpty(model.getSalePrice())){
            // The ¥ prefix is added before formatting to 2 places, so the span's first character
            // is always the currency sign.
            Spannable wordtoSpan = setProductMoney("¥"+Tool.formatPrice(model.getSalePrice(),2));
            tvPrice.setText(wordtoSpan);
        }else {
            tvPrice.setText("");
        }

        if (!TextUtils.isEmpty(model.getTagPrice())){
            tvMidPrice.setText(Tool.formatPrice(model.getTagPrice(),2));
        }else{
            tvMidPrice.setText("");
        }

        // The SVIP row shows only for a non-empty price above zero: "0" or "" hides the icon and
        // clears the text, while "9.9" shows both. A non-numeric string makes Double.valueOf throw
        // NumberFormatException.
        if (TextUtils.isEmpty(model.getSvipSalePrice()) || !(Double.valueOf(model.getSvipSalePrice()) > 0)){
            imgSvip.setVisibility(View.GONE);
            tv_svip_money.setText("");
        }else{
            imgSvip.setVisibility(View.VISIBLE);
            tv_svip_money.setText("¥"+Tool.formatPrice(model.getSvipSalePrice(),2));
            // The click passes the bound model, and the null check lets callers bind without a
            // listener.
            imgSvip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dailyProductClickListener != null){
                        dailyProductClickListener.onGoodsProducVipClick(model);
                    }
                }
            });
        }
    }

    //设置money符号
    private Spannable setProductMoney(String str) {
        // Shrinks only the first character, the ¥ sign, to 12; the true flag makes that size
        // dip-based. The rest of the text keeps the TextView's own size.
        Spannable spanText = new SpannableString(str);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        spanText.setSpan(ass, 0, 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spanText;
    }
}
