/*
 * VerticalScrollView that reports the current scroll offset to one registered listener each time
 * overScrollBy runs, then hands the scroll to the parent unchanged.
 */
package com.syravo.xg.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lzy.widget.vertical.VerticalScrollView;
import com.syravo.xg.utils.LogUtil;

public class MyscrollerView extends VerticalScrollView {
    public interface ScrollerListeners{
         void scroller(int scrollY);
    }

    /**
     * Only one listener is kept: each call to setOnListener replaces it, and null stops the
     * reports.
     */
    private ScrollerListeners sListeners;
    public void setOnListener(ScrollerListeners listener){
        sListeners = listener;
    }
    public MyscrollerView(Context context) {
        super(context);
    }

    public MyscrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY,
                                   int scrollX, int scrollY,
                                   int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {

        LogUtil.E("overScrollBy","overScrollBy");
        if(sListeners!=null){
            // Passes scrollY, the offset before this step's delta is applied, not the position the
            // scroll ends at.
            sListeners.scroller(scrollY);
        }
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
