/*
 * Draws a rounded track over the whole view and a thumb whose width and position come from the
 * RecyclerView's horizontal scroll range, extent and offset. attachToRecyclerView recomputes them
 * on each scroll and once after the next layout pass, and onDraw only reads the two stored
 * fractions.
 */
package com.syravo.xg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;

/**
 * A horizontal scroll indicator for a RecyclerView: a track with a thumb that follows the list's
 * horizontal scroll offset.
 */
public class RecyclerViewScrollBar extends View {
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mRatio = 1f;
    private float mOffset;

    public RecyclerViewScrollBar(Context context) {
        this(context, null);
    }

    public RecyclerViewScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(getResources().getColor(R.color.color_999999));
        mThumbPaint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                update(rv);
            }
        });
        // Posting waits until the list has laid out, so the first values reflect its content
        // before any scroll.
        recyclerView.post(() -> update(recyclerView));
    }

    private void update(RecyclerView rv) {
        int range = rv.computeHorizontalScrollRange();
        int extent = rv.computeHorizontalScrollExtent();
        int offset = rv.computeHorizontalScrollOffset();
        // Example: range 3000, extent 1000 and offset 500 give a ratio of 1/3 and an offset of
        // 0.25, so a 300px wide bar draws a 100px thumb starting at 50px. With no range, the thumb
        // fills the track.
        mRatio = range <= 0 ? 1f : Math.min(1f, (float) extent / range);
        mOffset = range - extent <= 0 ? 0f : (float) offset / (range - extent);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as radius gives the track and thumb round ends.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        float thumbWidth = getWidth() * mRatio;
        float left = (getWidth() - thumbWidth) * mOffset;
        mRect.set(left, 0, left + thumbWidth, getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mThumbPaint);
    }
}
