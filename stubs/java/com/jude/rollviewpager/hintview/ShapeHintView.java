/* Stand-in for jude rollviewpager (com.jude.rollviewpager) on androidx ViewPager, which no registry serves: only the members this app calls. */
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

/** One shape per page in a row; the current page's shape is the focus drawable. */
public abstract class ShapeHintView extends LinearLayout implements HintView {
    private ImageView[] mDots;
    private Drawable dotFocus;
    private Drawable dotNormal;
    private int lastPosition = 0;

    public ShapeHintView(Context context) {
        super(context);
    }

    public abstract Drawable makeFocusDrawable();

    public abstract Drawable makeNormalDrawable();

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        lastPosition = 0;
        setOrientation(HORIZONTAL);
        setGravity(gravity == 0 ? Gravity.LEFT | Gravity.CENTER_VERTICAL
                : gravity == 2 ? Gravity.RIGHT | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        dotFocus = makeFocusDrawable();
        dotNormal = makeNormalDrawable();
        mDots = new ImageView[length];
        for (int i = 0; i < length; i++) {
            mDots[i] = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            mDots[i].setImageDrawable(i == 0 ? dotFocus : dotNormal);
            addView(mDots[i], params);
        }
    }

    @Override
    public void setCurrent(int current) {
        if (mDots == null || current < 0 || current >= mDots.length) {
            return;
        }
        mDots[lastPosition].setImageDrawable(dotNormal);
        mDots[current].setImageDrawable(dotFocus);
        lastPosition = current;
    }
}
