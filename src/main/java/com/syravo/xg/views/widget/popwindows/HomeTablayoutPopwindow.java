/*
 * Holds the tab list and the current index, and bind rebuilds the grid from them whenever either
 * changes. Calls must go initPopwindow first, then setPopAdapter or setCurturnPosition, then
 * showPopwindow. This is because bind does nothing until the grid exists, initPopwindow does not
 * bind by itself, and showPopwindow needs the window.
 */
package com.syravo.xg.views.widget.popwindows;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.activities.base.BaseActivity;
import com.syravo.xg.interfaces.AdapterClickListener;
import com.syravo.xg.network.models.responses.MainCategoryId;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's "all categories" pop-up: a grid of the tab names under the bar, the current
 * one highlighted; a click reports the position and closes it.
 */
public class HomeTablayoutPopwindow {
    private final BaseActivity mActivity;
    private final int mWidth;
    private final int mHeight;
    private final AdapterClickListener<MainCategoryId> mListener;
    private final List<MainCategoryId> mList = new ArrayList<>();
    private PopupWindow mPopupWindow;
    private GridLayout mGrid;
    /**
     * Starts at 0, so the first tab is highlighted until setCurturnPosition says otherwise.
     */
    private int mCurrent;

    public HomeTablayoutPopwindow(BaseActivity activity, int width, int height, AdapterClickListener<MainCategoryId> listener) {
        mActivity = activity;
        mWidth = width;
        mHeight = height;
        mListener = listener;
    }

    public void initPopwindow() {
        mGrid = new GridLayout(mActivity);
        mGrid.setColumnCount(4);
        mGrid.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        // A width or height of 0 or less falls back to the screen's width and to -2, which is wrap
        // content. The window is created focusable.
        mPopupWindow = new PopupWindow(mGrid, mWidth > 0 ? mWidth : mActivity.getResources().getDisplayMetrics().widthPixels,
                mHeight > 0 ? mHeight : -2, true);
        // A transparent background together with outside touch lets a tap outside close the
        // pop-up.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
    }

    public void setPopAdapter(List<MainCategoryId> list) {
        mList.clear();
        mList.addAll(list);
        bind();
    }

    public void setCurturnPosition(int position) {
        mCurrent = position;
        bind();
    }

    private void bind() {
        if (mGrid == null) {
            return;
        }
        // Each bind drops and recreates every tab. With four columns, ten tabs fill rows of 4, 4
        // and 2.
        mGrid.removeAllViews();
        for (int i = 0; i < mList.size(); i++) {
            final int position = i;
            final MainCategoryId item = mList.get(i);
            TextView tab = new TextView(mActivity);
            tab.setText(item.getName());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 24, 24, 24);
            tab.setTextColor(mActivity.getResources().getColor(i == mCurrent ? R.color.colorPrimary : R.color.color_333333));
            tab.setOnClickListener(v -> {
                // Closes before reporting, so the listener runs with the pop-up already gone.
                mPopupWindow.dismiss();
                if (mListener != null) mListener.setOnItemClickListener(position, item);
            });
            mGrid.addView(tab);
        }
    }

    public void showPopwindow(View anchor, int x, int y) {
        mPopupWindow.showAsDropDown(anchor, x, y);
    }
}
