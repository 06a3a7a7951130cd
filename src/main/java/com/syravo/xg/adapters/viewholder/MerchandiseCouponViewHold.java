/*
 * Shows a two-part product coupon row. The left side shows the product's name, price and picture,
 * plus an optional post-coupon price label. The right side shows the coupon amount, its type and a
 * claim button, whose text, background and badges follow msgType. Taps on either side go to a
 * MerchandiseCouponListener together with the bound bean and its position. The view fields are
 * assigned by MerchandiseCouponViewHold_ after inflation.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.MerchandiseCouponListener;
import com.syravo.xg.network.models.responses.GetProductCouponListBean;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;

public class MerchandiseCouponViewHold extends LinearLayout {

    LinearLayout llLeft, llRight;
    TextView tv_name, tv_price, iv_label, tv_coupon_number, tv_coupon_type, tv_coupon_get;
    ImageView ivPic, iv_has_get, iv_no_stock;

    private Context mContext;

    public MerchandiseCouponViewHold(Context context) {
        super(context);
        this.mContext = context;
    }

    public MerchandiseCouponViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void bind(GetProductCouponListBean object, int position, MerchandiseCouponListener listener) {
        // Empty or null text is shown as "" rather than skipped, so a rebind clears what the
        // previous item displayed.
        tv_name.setText(TextUtils.isEmpty(object.getName()) ? "" : object.getName());

        if (TextUtils.isEmpty(object.getMoney())) {
            tv_coupon_number.setText("");
        } else {
            // The amount gets a "¥ " prefix only when money is present; otherwise the view is
            // blanked.
            tv_coupon_number.setText("¥ " + Tool.formatPrice(object.getMoney(), 2));
        }
        if (TextUtils.isEmpty(object.getShowPrice())) {
            tv_price.setText("");
        } else {
            tv_price.setText("¥ " + Tool.formatPrice(object.getShowPrice(), 2));
        }

        ImageLoader.loadImage(object.getPic(), ivPic);

        if (TextUtils.isEmpty(object.getCouponTypeDesc())) {
            tv_coupon_type.setText("");
        } else {
            tv_coupon_type.setText(object.getCouponTypeDesc());
        }

        // Putting the literal first lets a null msgType reach the final branch without an
        // exception. "0" and the final branch look the same: a red claim button with both badges
        // hidden. "1" shows iv_has_get with a use label, and "2" keeps the claim text on a grey
        // background and shows iv_no_stock.
        if ("0".equals(object.getMsgType())) {
            tv_coupon_get.setText("立即领取");
            tv_coupon_get.setBackgroundResource(R.drawable.bg_mechanise_coupon_get_red);
            iv_no_stock.setVisibility(View.GONE);
            iv_has_get.setVisibility(View.GONE);
        } else if ("1".equals(object.getMsgType())) {
            tv_coupon_get.setText("去使用");
            tv_coupon_get.setBackgroundResource(R.drawable.bg_mechanise_coupon_get_red);
            iv_no_stock.setVisibility(View.GONE);
            iv_has_get.setVisibility(View.VISIBLE);
        } else if ("2".equals(object.getMsgType())) {
            tv_coupon_get.setText("立即领取");
            tv_coupon_get.setBackgroundResource(R.drawable.bg_mechanise_coupon_get_grey);
            iv_no_stock.setVisibility(View.VISIBLE);
            iv_has_get.setVisibility(View.GONE);
        } else {
            tv_coupon_get.setText("立即领取");
            tv_coupon_get.setBackgroundResource(R.drawable.bg_mechanise_coupon_get_red);
            iv_no_stock.setVisibility(View.GONE);
            iv_has_get.setVisibility(View.GONE);
        }

        // iv_label is a TextView that holds the post-coupon price text and is hidden when that
        // text is empty.
        if (TextUtils.isEmpty(object.getPostCouponPrice())) {
            iv_label.setVisibility(View.GONE);
        } else {
            iv_label.setText(object.getPostCouponPrice());
            iv_label.setVisibility(View.VISIBLE);
        }

        // New listeners are set on each bind, so they capture the current object and position. The
        // position reported is the value passed to bind, not one looked up at click time.
        llLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.setItemLeftListener(object, position);
                }
            }
        });

        llRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.setItemRightListener(object, position);
                }
            }
        });

    }

    void afterView() {

    }
}
