/*
 * Wraps a FrameLayout whose surfaceContainer field is handed out through getViewParent, typed as a
 * ViewGroup.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ProductVideoHold extends FrameLayout{

    FrameLayout surfaceContainer;

    public ProductVideoHold(Context context) {
        super(context);
    }

    public ProductVideoHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the field as is, so callers get null if it has not been assigned.
     */
    public ViewGroup getViewParent() {
        return surfaceContainer;
    }
}
