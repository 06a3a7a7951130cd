/*
 * Shows a region's area name as one row. txtProvinceName is assigned by ProvinceViewHold_ after it
 * inflates dialog_province, so bind must run after that and needs a non-null RegionInfo.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.models.RegionInfo;

public class ProvinceViewHold extends LinearLayout {

    TextView txtProvinceName;

    public ProvinceViewHold(Context context) {
        super(context);
    }

    public ProvinceViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(RegionInfo object, int position) {
        txtProvinceName.setText(object.getAreaName());
    }
}
