package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The coupon rows' folding text: FindFolderTextView under the name their layouts use.
 */
public class FolderTextView extends FindFolderTextView {

    public FolderTextView(Context context) {
        super(context);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
