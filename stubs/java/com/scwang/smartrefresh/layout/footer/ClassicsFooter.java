/* Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout), which no registry serves: only the members this app calls. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/** A footer with an arrow and a title that follows the load-more state. */
public class ClassicsFooter extends InternalAbstract implements RefreshFooter {

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected boolean mNoMoreData = false;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The stub builds only the arrow and the title, and passes attrs to the superclass alone; the
     * library's ClassicsFooter also reads its own styled attributes and shows a spinning progress
     * image while loading.
     */
    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * density));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        mArrowView = new ImageView(context);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(16);
        mTitleText.setText("上拉加载更多");
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density));
        arrowParams.rightMargin = (int) (20 * density);
        row.addView(mArrowView, arrowParams);
        row.addView(mTitleText);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ClassicsFooter setAccentColor(int color) {
        mTitleText.setTextColor(color);
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            mTitleText.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            mArrowView.setVisibility(noMoreData ? GONE : VISIBLE);
        }
        return true;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (!mNoMoreData) {
            mTitleText.setText(success ? "加载完成" : "加载失败");
        }
        // This stub always returns 0, so it never asks for a finish delay; the library's footer
        // returns its finish duration whenever no-more-data is not set.
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (mNoMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mTitleText.setText("上拉加载更多");
                mArrowView.setVisibility(VISIBLE);
                mArrowView.setRotation(180);
                break;
            case ReleaseToLoad:
                mTitleText.setText("释放立即加载");
                mArrowView.setRotation(0);
                break;
            case Loading:
                mTitleText.setText("正在加载...");
                mArrowView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
