/*
 * Shows one recommended product as a tile with a picture, name and price. The
 * FaultClearRecommendationItemViewhold_ subclass fills the view fields after inflation and then
 * calls initView to size the tile; bind then fills it from a product response.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.interfaces.FaultCode2ClearanceAdapterClickListener;
import com.syravo.xg.network.models.responses.GetSingleProductActivityProductProductResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;

public class FaultClearRecommendationItemViewhold extends LinearLayout {

    TextView tvName;
    ImageView ivPic;
    TextView tvPrice;
    LinearLayout root;

    public void initView() {
        {
            {
                // The tile is a quarter of the screen less 20 dp. With a 1080 px screen where
                // dip2px gives 60 for 20, that is (1080 - 60) / 4 = 255 px.
                int width = (Tool.getScreenWidth(mContext) - Utils.dip2px(mContext, 20)) / 4;
                ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                layoutParams.width = width;
                root.setLayoutParams(layoutParams);
            }
            {
                // The picture is a square a quarter of the screen less 60 dp wide. The
                // daily-recommendation list adds 68 dp to this same quarter for its height.
                int width = (Tool.getScreenWidth(mContext) - Utils.dip2px(mContext, 60)) / 4;
                ViewGroup.LayoutParams layoutParams = ivPic.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = width;
                ivPic.setLayoutParams(layoutParams);
            }
        }
    }

    public FaultClearRecommendationItemViewhold(Context context) {
        super(context);
        this.mContext = context;
    }

    private Context mContext;

    public FaultClearRecommendationItemViewhold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void bind(GetSingleProductActivityProductProductResponse data, FaultCode2ClearanceAdapterClickListener listener) {
        Spannable ss = getSingMoney("¥ " + com.syravo.xg.utils.Tool.formatPrice(data.getSalePrice(), 2));
        tvPrice.setText(ss);
        ImageLoader.loadImage(data.getProductPic(), ivPic);
        tvName.setText(data.getProductName());
    }

    /**
     * Shrinks only the first character, the currency sign added by bind, to 12 dp (the true flag
     * makes the size dip); an empty subject would make setSpan throw.
     */
    Spannable getSingMoney(String subject) {
        int start = 0;
        int end = 1;
        Spannable spannable = new SpannableString(subject);
        spannable.setSpan(new AbsoluteSizeSpan(12, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

}
