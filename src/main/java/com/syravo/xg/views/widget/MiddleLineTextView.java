package com.syravo.xg.views.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView with a line struck through its text, for original prices.
 */
public class MiddleLineTextView extends AppCompatTextView {

    public MiddleLineTextView(Context context) {
        this(context, null);
    }

    public MiddleLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getPaint().setFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
