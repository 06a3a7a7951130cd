/*
 * Shows one selectable label, taking either an AliaSizeModel or a NameAndValueMode and styling it
 * by that model's select flag. The selected state gets the shape_radio20_f0f0f0 background and the
 * primary text colour; otherwise the label uses the grey shape and the 333333 colour. The
 * txtSelect field is filled by a subclass after inflation.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.models.AliaSizeModel;
import com.syravo.xg.models.NameAndValueMode;

public class ShopCatoryViewHold extends LinearLayout {

    TextView txtSelect;

    public ShopCatoryViewHold(Context context) {
        super(context);
    }

    public ShopCatoryViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any other object, or null since instanceof is false for null, leaves the label exactly as
     * the last bind set it.
     */
    public void bind(Object i) {
        if (i instanceof AliaSizeModel) {
            AliaSizeModel item = (AliaSizeModel) i;
            // Both branches set background and colour, so a reused view never keeps the other
            // state's styling.
            if (item.isSelect()) {
                txtSelect.setBackgroundResource(R.drawable.shape_radio20_f0f0f0);
                txtSelect.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                txtSelect.setTextColor(getResources().getColor(R.color.color_333333));
                txtSelect.setBackgroundResource(R.drawable.shape_radio20_grey);
            }
            // The label text comes from getAliaSize for size models and from getName for
            // name/value models.
            txtSelect.setText(item.getAliaSize());

        } else if (i instanceof NameAndValueMode) {
            NameAndValueMode item = (NameAndValueMode) i;
            if (item.isSelect()) {
                txtSelect.setBackgroundResource(R.drawable.shape_radio20_f0f0f0);
                txtSelect.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                txtSelect.setTextColor(getResources().getColor(R.color.color_333333));
                txtSelect.setBackgroundResource(R.drawable.shape_radio20_grey);
            }
            txtSelect.setText(item.getName());
        }
    }
}
