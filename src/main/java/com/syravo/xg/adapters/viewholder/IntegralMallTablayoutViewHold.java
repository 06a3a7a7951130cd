/*
 * Shows one tab of the integral mall type list in tv_tab, styled as selected or not; tv_tab must
 * be assigned before bind runs.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.IntegralMallProductTypeModel;

public class IntegralMallTablayoutViewHold extends LinearLayout{
    TextView tv_tab;
    public IntegralMallTablayoutViewHold(Context context) {
        super(context);
    }

    public IntegralMallTablayoutViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(IntegralMallProductTypeModel model, int position, int selectPosition) {
        // When position equals selectPosition, for example both 2, the tab gets the primary text
        // colour on a tinted background. Any other position gets dark text on white.
        if (position == selectPosition){
            tv_tab.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_tab.setBackgroundColor(getResources().getColor(R.color.color_fff0f0));
        }else {
            tv_tab.setTextColor(getResources().getColor(R.color.color_333333));
            tv_tab.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // A null model clears the text rather than failing.
        tv_tab.setText(model == null ? "" : model.getName());
    }
}
