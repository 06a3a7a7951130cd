/*
 * Fills a coupon row from a NewUserCoupon: the amount, the name, a minimum-spend line, the
 * validity range and an optional count, with the image always hidden.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syravo.xg.network.models.responses.NewUserCoupon;
import com.syravo.xg.utils.Tool;

public class NewUserCouponViewHold extends LinearLayout {

    RelativeLayout relaLeft;
    TextView textView188; //钱
    TextView textView190;
    TextView txtMiddle;
    ImageView imageView49;
    TextView txtTime;



    TextView txtCount;  //邀新优惠券数量

    public NewUserCouponViewHold(Context context) {
        super(context);
    }

    public NewUserCouponViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(NewUserCoupon model,String condition) {
        this.textView188.setText(Tool.formatPrice(model.getMoney(),2)); //元
        this.textView190.setText(model.getName());
        this.txtMiddle.setText("满"+model.getMinimum()+"元可用");
        this.txtTime.setText(model.getExpiryBeginDate()+" - "+model.getExpiryEndDate());
        this.imageView49.setVisibility(View.GONE);
        // condition must not be null, since equals is called on it. Only "2" shows the count as
        // "x" followed by getRecEach; any other value clears the count so a reused row shows none
        // left over.
        if (condition.equals("2")){

            txtCount.setText("x"+model.getRecEach());
        }else{
            txtCount.setText("");
        }
    }
}
