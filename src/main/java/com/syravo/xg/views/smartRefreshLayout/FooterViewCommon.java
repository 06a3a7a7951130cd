/*
 * Customizes the library's classic load-more footer so that changing the no-more-data flag swaps
 * the title between two fixed strings, shrinks or restores the title size, and hides or shows the
 * arrow.
 */
package com.syravo.xg.views.smartRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * 上拉加载更多
 */
public class FooterViewCommon extends ClassicsFooter {
    private float mNormalTextSize;
    public FooterViewCommon(Context context) {
        super(context);
    }

    public FooterViewCommon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // The code acts only on a real change. If true were set twice, the shrunken 11sp size
        // would overwrite the saved original size, and setting false would then restore the wrong
        // size.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            View arrowView = mArrowView;

            if (noMoreData) {
                mNormalTextSize = mTitleText.getTextSize();
                mTitleText.setText("没有更多内容啦");
                mTitleText.setTextSize(11);

                arrowView.setVisibility(View.GONE);

            } else {
                mTitleText.setText("上拉加载更多");
                if (mNormalTextSize > 0) {
                    mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize);
                }
                arrowView.setVisibility(View.VISIBLE);
            }
        }
        return true;
    }
}
