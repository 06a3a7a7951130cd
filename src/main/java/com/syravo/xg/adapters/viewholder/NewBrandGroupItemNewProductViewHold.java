/*
 * Shows one product tile for a brand group or home section: a square rounded picture, a price with
 * a ¥ sign drawn smaller than its digits, and a tag price in a MiddleLineTextView. The two bind
 * overloads take different models but size the picture and format prices the same way, and
 * getMoney applies the mixed-size styling.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.SizeUtils;
import com.syravo.xg.R;
import com.syravo.xg.models.CategoryBrandGroupProducttModel;
import com.syravo.xg.models.HomeCustomProduct;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.utils.Utils;
import com.syravo.xg.views.widget.MiddleLineTextView;

public class NewBrandGroupItemNewProductViewHold extends LinearLayout{
    private Context mContext;
    TextView tv_product_price;
    MiddleLineTextView tv_product_targetprice;
    ImageView productImg;
    TextView tv_name;
    CardView cvPic;
    public NewBrandGroupItemNewProductViewHold(Context context) {
        super(context);
        this.mContext = context;
    }

    public NewBrandGroupItemNewProductViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void bind(CategoryBrandGroupProducttModel categoryBrandGroupProducttModel){
        // The tile side is a third of what remains of the screen width after 72dp is removed,
        // truncated to whole pixels. For example, a 1080px screen at density 3 gives (1080 - 216)
        // / 3 = 288px, used for both width and height.
        int width = (int) ((Tool.getScreenWidth(mContext)- Utils.dip2px(mContext,72)) / 3.0);
        ViewGroup.LayoutParams layoutParams = cvPic.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        cvPic.setLayoutParams(layoutParams);

        tv_name.setText(categoryBrandGroupProducttModel.getProductName());
        // The name text is set and then hidden, so the tile shows no name.
        tv_name.setVisibility(GONE);
        // Uses pic, and falls back to productPic when pic is null or empty.
        String path= TextUtils.isEmpty(categoryBrandGroupProducttModel.getPic())?categoryBrandGroupProducttModel.getProductPic(): categoryBrandGroupProducttModel.getPic();
        // Loads the image with a 1dp border in color_ffececec, 12dp corners and defaultmage as the
        // default drawable, sized to the same computed side.
        ImageLoader.loadGlideRoundCornersTransWithBorder(productImg,path, SizeUtils.dp2px(1),SizeUtils.dp2px(12), R.drawable.defaultmage,getResources().getColor(R.color.color_ffececec),width,width);
        String productPrice = "";
        // Sale and tag prices of seven or more characters are formatted with 1 as the second
        // argument instead of 2. For example, "1234.56" has length 7 and takes the 1 branch. A
        // null price string throws NullPointerException here.
        if (categoryBrandGroupProducttModel.getSalePrice().length() >= 7) {
            productPrice = Tool.formatPrice(categoryBrandGroupProducttModel.getSalePrice(), 1);
        } else {
            productPrice = Tool.formatPrice(categoryBrandGroupProducttModel.getSalePrice(), 2);
        }
        String productTargetPrice = "";
        if (categoryBrandGroupProducttModel.getTagPrice().length() >= 7) {
            productTargetPrice = Tool.formatPrice(categoryBrandGroupProducttModel.getTagPrice(), 1);
        } else {
            productTargetPrice = Tool.formatPrice(categoryBrandGroupProducttModel.getTagPrice(), 2);
        }
        // The ¥ sign and a space are prepended so getMoney can size the first character on its
        // own.
        String money = "\u00A5 " + productPrice;
        tv_product_price.setText(getMoney(money));
        tv_product_targetprice.setText(productTargetPrice);
    }
    public void bind(HomeCustomProduct homeCustomProduct){
        // Sizing and pricing work as in the other bind, but the image comes from pic alone, with
        // no fallback.
        int width =(int) ((Tool.getScreenWidth(mContext)- Utils.dip2px(mContext,72)) / 3.0);
        ViewGroup.LayoutParams layoutParams = cvPic.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        cvPic.setLayoutParams(layoutParams);
        tv_name.setText(homeCustomProduct.getProductName());
        tv_name.setVisibility(GONE);
        ImageLoader.loadGlideRoundCornersTransWithBorder(productImg,homeCustomProduct.getPic(),SizeUtils.dp2px(1),SizeUtils.dp2px(12), R.drawable.defaultmage,getResources().getColor(R.color.color_ffececec),width,width);
        String productPrice = "";
        if (homeCustomProduct.getSalePrice().length() >= 7) {
            productPrice = Tool.formatPrice(homeCustomProduct.getSalePrice(), 1);
        } else {
            productPrice = Tool.formatPrice(homeCustomProduct.getSalePrice(), 2);
        }
        String productTargetPrice = "";
        if (homeCustomProduct.getTagPrice().length() >= 7) {
            productTargetPrice = Tool.formatPrice(homeCustomProduct.getTagPrice(), 1);
        } else {
            productTargetPrice = Tool.formatPrice(homeCustomProduct.getTagPrice(), 2);
        }
        String money = "\u00A5 " + productPrice;
        tv_product_price.setText(getMoney(money));
        tv_product_targetprice.setText(productTargetPrice);
    }


    /**
     * The first character gets 11dp and the rest, including the space, gets 16dp. The string needs
     * at least one character, or setSpan throws IndexOutOfBoundsException.
     */
    public Spannable getMoney(String money) {
        Spannable span = new SpannableString(money);
        span.setSpan(new AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(16, true), 1, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
    public ImageView getProductImg() {
        return productImg;
    }

    public void setProductImg(ImageView productImg) {
        this.productImg = productImg;
    }
}
