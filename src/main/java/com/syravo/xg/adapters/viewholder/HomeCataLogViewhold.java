/*
 * Shows one category name in a text view; bind copies the name of the given MainCategoryId into
 * txtCatalog.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syravo.xg.network.models.responses.MainCategoryId;

public class HomeCataLogViewhold extends LinearLayout {

    TextView txtCatalog;


    public HomeCataLogViewhold(Context context) {
        super(context);
    }

    public HomeCataLogViewhold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * txtCatalog must be assigned before this runs, or setText fails on null.
     */
    public void bind(final MainCategoryId mainCategoryId,final int position){
        txtCatalog.setText(mainCategoryId.getName());
    }
}
