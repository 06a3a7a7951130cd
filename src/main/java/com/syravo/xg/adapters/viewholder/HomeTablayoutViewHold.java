/*
 * Renders one label of the home tab strip, highlighting it when it is the selected tab. tv_tab is
 * assigned by HomeTablayoutViewHold_ when its layout is inflated, so bind may only run after that.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.network.models.responses.MainCategoryId;

/**
 * 描述：首页tablayoutTab
 */
public class HomeTablayoutViewHold extends LinearLayout {

    TextView tv_tab;

    public HomeTablayoutViewHold(Context context) {
        super(context);
    }
    public HomeTablayoutViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void bind(MainCategoryId mainCategoryId, int position,int index) {
        // position is this tab and index the selected one; for example position 2 with index 2
        // gets the primary text color on the light background, while any unequal pair gets dark
        // text on white.
        if (position == index) {
            tv_tab.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_tab.setBackgroundColor(getResources().getColor(R.color.color_fff0f0));
        } else  {
            tv_tab.setTextColor(getResources().getColor(R.color.color_333333));
            tv_tab.setBackgroundColor(getResources().getColor(R.color.white));
        }
        tv_tab.setText(mainCategoryId.getName());
    }

}
