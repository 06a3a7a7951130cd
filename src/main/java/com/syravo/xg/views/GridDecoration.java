/*
 * Lets a subclass choose, per adapter position, which sides of an item get dividerWidth of space,
 * then fills that space with one paint. getItemOffsets reserves the space and onDraw paints it
 * beneath the items, both asking getItemSidesIsHaveOffsets for the same position, so its answer
 * must not change between the two calls.
 */
package com.syravo.xg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of dividerWidth around grid items, painted in a colour; getItemSidesIsHaveOffsets(i)
 * says for item i which of its sides (left, top, right, bottom) get the space.
 */
public abstract class GridDecoration extends RecyclerView.ItemDecoration {
    private final int dividerWidth;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridDecoration(Context context, int dividerWidth, int color) {
        this.dividerWidth = dividerWidth;
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Must return at least four entries, in left, top, right, bottom order; a shorter array throws
     * in both methods.
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int itemPosition);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, such as ones being removed, keep whatever outRect
        // already holds.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        boolean[] sides = getItemSidesIsHaveOffsets(position);
        outRect.set(sides[0] ? dividerWidth : 0, sides[1] ? dividerWidth : 0,
                sides[2] ? dividerWidth : 0, sides[3] ? dividerWidth : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean[] sides = getItemSidesIsHaveOffsets(position);
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            if (sides[0]) c.drawRect(l - dividerWidth, t, l, b, mPaint);
            // The top strip, like the bottom one, reaches over the left and right strips when
            // those sides are set, so corners are filled. Example: dividerWidth 10 and a child
            // from 100,50 to 200,150 with all sides set gives a top strip from 90,40 to 210,50.
            if (sides[1]) c.drawRect(l - (sides[0] ? dividerWidth : 0), t - dividerWidth, r + (sides[2] ? dividerWidth : 0), t, mPaint);
            if (sides[2]) c.drawRect(r, t, r + dividerWidth, b, mPaint);
            if (sides[3]) c.drawRect(l - (sides[0] ? dividerWidth : 0), b, r + (sides[2] ? dividerWidth : 0), b + dividerWidth, mPaint);
        }
    }
}
