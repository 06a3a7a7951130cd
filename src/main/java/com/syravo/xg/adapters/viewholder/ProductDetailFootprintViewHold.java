/*
 * Displays one footprint entry on the product detail page. When the entry has a product id, it
 * shows the product panel with image, name and both prices. Otherwise it shows an empty panel
 * whose message and login button depend on whether the cached login has a member id.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.syravo.xg.manager.UserSpreManager;
import com.syravo.xg.network.models.responses.FootprintResponst;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;
import com.syravo.xg.views.widget.MiddleLineTextView;

public class ProductDetailFootprintViewHold extends LinearLayout {
    ImageView ivProduct;
    TextView tvSalePice;
    TextView tvProductName;
    MiddleLineTextView mltvPrice;
    CardView cvProduct;
    LinearLayout llProduct;
    FrameLayout flNull;
    TextView tvTitle;
    TextView tvLogin;

    /**
     * Returns null while the layout has not been inflated yet, so callers attaching a listener
     * need to check.
     */
    public TextView getTvLogin(){
        if(tvLogin!=null){
            return tvLogin;
        }
        return null;
    }

    public ProductDetailFootprintViewHold(Context context) {
        super(context);
    }

    public ProductDetailFootprintViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(FootprintResponst footprintResponst,int index){
        if (!TextUtils.isEmpty(footprintResponst.getProductId())){
            llProduct.setVisibility(VISIBLE);
            flNull.setVisibility(GONE);
            ImageLoader.loadImage(footprintResponst.getPic(), ivProduct);
            tvProductName.setText(footprintResponst.getName());
            tvSalePice.setText(Tool.formatPrice(footprintResponst.getProductPrice(), 2));
            mltvPrice.setText(""+Tool.formatPrice(footprintResponst.getOriginalPrice(), 2));
        }else {
            llProduct.setVisibility(GONE);
            flNull.setVisibility(VISIBLE);
            // The login check reads the cached login response on each bind, so the message changes
            // after login only once the row is bound again.
            if (TextUtils.isEmpty(UserSpreManager.getInstance().getLoginResponseCache().getMemberId())) {
                tvLogin.setVisibility(VISIBLE);
                tvTitle.setText("登录后可查看浏览记录");
            } else {
                tvLogin.setVisibility(GONE);
                tvTitle.setText("您当前暂无浏览记录");
            }
        }
    }

    public void setOverlayAlpha(float alpha) {
        // Guarded because this can be called before inflation has assigned llProduct; the fade
        // touches only the product panel, not the empty panel.
        if (llProduct != null) {
            llProduct.setAlpha(alpha);
        }
    }
}
