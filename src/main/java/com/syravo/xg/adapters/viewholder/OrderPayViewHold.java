/*
 * Binds one payment method from a PayTypeModel. The caller decides through showPreferential
 * whether the discount text may appear at all.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.models.PayTypeModel;
import com.syravo.xg.utils.ImageLoader;

/**
 * One payment method: icon, name, description, the chosen mark, and, when the adapter asks for
 * it, the method's own discount.
 */
public class OrderPayViewHold extends LinearLayout {
    ImageView imgPayimg;
    TextView txtPayName;
    ImageView img_unionpay;
    ImageView checkBox;
    TextView tv_pay_descrip;
    TextView tvPreferentialDescrip;

    public OrderPayViewHold(Context context) {
        super(context);
    }

    public OrderPayViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(PayTypeModel model, boolean showPreferential) {
        ImageLoader.loadImage(model.getPayIcon(), imgPayimg);
        txtPayName.setText(model.getPayName());
        // img_unionpay shows only when seType is non-empty; TextUtils.isEmpty treats null and ""
        // alike.
        img_unionpay.setVisibility(TextUtils.isEmpty(model.getSeType()) ? GONE : VISIBLE);
        tv_pay_descrip.setText(model.getPayDesc());
        tv_pay_descrip.setVisibility(TextUtils.isEmpty(model.getPayDesc()) ? GONE : VISIBLE);
        checkBox.setSelected(model.getDefaultPay());
        // The chosen method is drawn at full opacity and the others at 0.3, along with the
        // selected state.
        checkBox.setAlpha(model.getDefaultPay() ? 1f : 0.3f);
        String preferential = model.getPreferentialDesc();
        tvPreferentialDescrip.setText(preferential);
        // The text is set even when hidden. It shows only if showPreferential is true and the text
        // is non-empty; for example, false with a non-empty text stays GONE.
        tvPreferentialDescrip.setVisibility(showPreferential && !TextUtils.isEmpty(preferential) ? VISIBLE : GONE);
    }
}
