/* Stand-in for recyclerview-swipe 1.1.4 (com.yanzhenjie.recyclerview.swipe) over androidx RecyclerView: the served build extends the support RecyclerView. Only the members this app calls. */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The buttons of one side of a row, filled by the SwipeMenuCreator. */
public class SwipeMenu {
    private final Context mContext;
    private final int mViewType;
    private final List<SwipeMenuItem> mSwipeMenuItems = new ArrayList<>();

    public SwipeMenu(Context context, int viewType) {
        mContext = context;
        mViewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mSwipeMenuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mSwipeMenuItems;
    }

    public boolean hasMenuItems() {
        return !mSwipeMenuItems.isEmpty();
    }

    public Context getContext() {
        return mContext;
    }

    public int getViewType() {
        return mViewType;
    }
}
