package com.syravo.xg.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The floating ad or coupon image over a page: it shows its picture and reports clicks.
 */
public class FloatingImageView extends AppCompatImageView {

    public FloatingImageView(Context context) {
        super(context);
    }

    public FloatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
