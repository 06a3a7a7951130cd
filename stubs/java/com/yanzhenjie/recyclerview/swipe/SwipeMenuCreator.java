/* Stand-in for recyclerview-swipe 1.1.4 (com.yanzhenjie.recyclerview.swipe) over androidx RecyclerView: the served build extends the support RecyclerView. Only the members this app calls. */
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
