/*
 * Shows one product service entry as a name and a value, copying the title and content of the
 * given service model into the two text views.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.network.models.responses.ProductinfolistResponse;

public class ServerExplianViewHold extends LinearLayout {

    TextView tv_name;

    TextView tv_values;

    public ServerExplianViewHold(Context context) {
        super(context);
    }

    public ServerExplianViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(ProductinfolistResponse.ProductServiceModel productServiceModel){
        // Both text fields must already have been set by the inflating subclass.
        tv_name.setText(productServiceModel.getTitle());
        tv_values.setText(productServiceModel.getContent());
    }
}
