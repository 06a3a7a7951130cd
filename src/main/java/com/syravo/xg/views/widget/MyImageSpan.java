/*
 * Image span that sets the line's font metrics from the drawable's height, so the image sits
 * roughly centered on the surrounding text instead of resting on the baseline.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.ImageSpan;

public class MyImageSpan extends ImageSpan {
    public MyImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start,
                       int end, Paint.FontMetricsInt fm) {

        Rect drawable = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetrics fmPaint = paint.getFontMetrics();
            // 字体的高度
            int fontHeight = (int)(fmPaint.bottom - fmPaint.top);
            // 让图片的竖直中心位于基线上方四分之一字体高度处，使图片与文字大致居中对齐
            int offset = (drawable.bottom - drawable.top) / 2 - fontHeight / 4;
            // Example: a 40 px image with a 48 px font height gives descent 20 - 12 = 8 and ascent
            // -(20 + 12) = -32. That is a 40 px tall box whose center lies 12 px above the
            // baseline.
            fm.descent = offset;
            fm.ascent = -((drawable.bottom - drawable.top) / 2 + fontHeight / 4);
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width is the bounds' right edge, which equals the drawable width when its left bound
        // is 0.
        return drawable.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
    }

}
