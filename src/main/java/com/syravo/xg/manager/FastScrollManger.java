/*
 * A GridLayoutManager whose smooth scrolling caps how long the animation runs. Every
 * smoothScrollToPosition request builds a fresh LinearSmoothScroller that takes its direction from
 * this manager, keeps the base per-pixel speed, and times any distance above 3000px as if it were
 * 3000px.
 */
package com.syravo.xg.manager;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class FastScrollManger extends GridLayoutManager {

    public FastScrollManger(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FastScrollManger(Context context, int spanCount) {
        super(context, spanCount);
    }



    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {

        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // The base scroller needs a direction to seek a target that is not laid
                        // out yet, so it asks this layout manager for it.
                        return FastScrollManger.this.computeScrollVectorForPosition(targetPosition);
                    }
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // 返回：滑过1px时经历的时间(ms)。
                        return  super.calculateSpeedPerPixel(displayMetrics);
                    }

                    // The base scroller asks this method for a duration for each distance it
                    // covers. Clamping here means a 12000px request is timed as 3000px, so a far
                    // jump finishes about as fast as a 3000px scroll. Distances at or below 3000px
                    // keep the base timing.
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // 滑动距离超过3000px时按3000px计算时间
                        if(dx > 3000 ) dx =3000;
                        return super.calculateTimeForScrolling(dx);
                    }
                };
        // The target must be set before the scroller is started, or it has no position to seek.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
