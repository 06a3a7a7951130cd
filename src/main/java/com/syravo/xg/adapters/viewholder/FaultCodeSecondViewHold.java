/*
 * Shows one second-level category chip whose text colour and background switch with its selected
 * flag.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.GetFaultCodeFirstResponse;

public class FaultCodeSecondViewHold extends LinearLayout {

    TextView homeTitle;
    public FaultCodeSecondViewHold(Context context) {
        super(context);
    }

    public FaultCodeSecondViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void bind(GetFaultCodeFirstResponse.CategoryTabListBean.CategoryListBean data) {
        homeTitle.setText(data.getProductTypeName());
        // Selected chips get white text on the selected background; other chips get color_333333
        // text on the unselected background.
        homeTitle.setTextColor(data.isSelect()?getResources().getColor(R.color.white):getResources().getColor(R.color.color_333333));
        homeTitle.setBackgroundResource(data.isSelect()?R.drawable.bg_fault_code_second_select:R.drawable.bg_fault_code_second_unselect);
    }

}
