/*
 * Shows one first-level category tab: its name, plus an underline that marks the selected tab.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.network.models.responses.GetFaultCodeFirstResponse;

public class FaultCodeFirstViewHold extends LinearLayout {

    public FaultCodeFirstViewHold(Context context) {
        super(context);
    }

    public FaultCodeFirstViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    TextView homeTitle;
    View line;

    /**
     * Only data is read; homeTitle and line must already be set by the FaultCodeFirstViewHold_
     * subclass.
     */
    public void bind(GetFaultCodeFirstResponse.CategoryTabListBean data, final int position, int FaultCodeAdpter) {
        homeTitle.setText(data.getCategoryName());
        // Both branches use 16 sp, so selection shows only through the underline. INVISIBLE keeps
        // the line's space, so the title does not shift between states.
        if (data.isSelect()) {
            homeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            line.setVisibility(VISIBLE);
        } else {
            homeTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            line.setVisibility(INVISIBLE);
        }
    }

}
