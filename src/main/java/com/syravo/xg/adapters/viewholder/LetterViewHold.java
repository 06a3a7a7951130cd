/*
 * Puts the given letter string into homeTitle, which must be assigned by the view lookup before
 * bind is called.
 */
package com.syravo.xg.adapters.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LetterViewHold extends LinearLayout {

    TextView homeTitle;

    public LetterViewHold(Context context) {
        super(context);
    }

    public LetterViewHold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(String letter, int position) {
        homeTitle.setText(letter);
    }
}
