/*
 * Shows one string in tv for the integral mall top section; tv is assigned by the view lookup in
 * IntegralMallTopTextViewHold_ and must be set before bind runs.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IntegralMallTopTextViewHold extends LinearLayout{
    TextView tv;
    public IntegralMallTopTextViewHold(Context context) {
        super(context);
    }

    public IntegralMallTopTextViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String data) {
        tv.setText(data);
    }
}
