/*
 * Shows one promotion label string in tvLabel. PromotionLabelViewHold_ assigns that field after
 * inflation, so bind must come after that step.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PromotionLabelViewHold extends LinearLayout {
    TextView tvLabel;


    public PromotionLabelViewHold(Context context) {
        super(context);
    }

    public PromotionLabelViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String promotion, int position) {
        tvLabel.setText(promotion);
    }

}
