/*
 * Displays one product parameter row, copying the parameter's title and content into two text
 * views.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.models.ProductParamListModel;

public class ProductParaViewHold extends LinearLayout {

    TextView tv_name;

    TextView tv_value;

    public ProductParaViewHold(Context context) {
        super(context);
    }

    public ProductParaViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void bind(ProductParamListModel param) {
        // Both views are null until the subclass has inflated its layout, so bind belongs after
        // build.
        tv_name.setText(param.getTitle());
        tv_value.setText(param.getContent());
    }

}
