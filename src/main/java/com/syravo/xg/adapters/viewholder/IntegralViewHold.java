/*
 * Shows one row of the integral detail list: bind copies the model's name, money and creation date
 * into three text views that must be assigned beforehand.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.network.models.responses.IntegralDtlResponse;

public class IntegralViewHold extends LinearLayout {

    TextView txtTitle;

    TextView txtMoney;

    TextView txtTime;

    public IntegralViewHold(Context context) {
        super(context);
    }

    public IntegralViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * model must be non-null, because each getter is called on it directly.
     */
    public void bind(IntegralDtlResponse model, int position) {
        txtTitle.setText(model.getName());
        txtMoney.setText(model.getMoney());
        txtTime.setText(model.getCreateDate());
    }
}
