/* Stand-in for recyclerview-swipe 1.1.4 (com.yanzhenjie.recyclerview.swipe) over androidx RecyclerView: the served build extends the support RecyclerView. Only the members this app calls. */
package com.yanzhenjie.recyclerview.swipe;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Tells a menu click which row, side and button it came from; kept as the button view's tag. */
public final class SwipeMenuBridge {
    private final int mDirection;
    private final int mPosition;
    private final SwipeMenuLayout mLayout;
    private final RecyclerView.ViewHolder mHolder;
    private final int mHeaderCount;
    final TextView mTextView;

    SwipeMenuBridge(int direction, int position, SwipeMenuLayout layout, RecyclerView.ViewHolder holder, int headerCount,
                    TextView textView) {
        mDirection = direction;
        mPosition = position;
        mLayout = layout;
        mHolder = holder;
        mHeaderCount = headerCount;
        mTextView = textView;
    }

    public SwipeMenuBridge setText(String title) {
        if (mTextView != null) {
            mTextView.setText(title);
        }
        return this;
    }

    public int getDirection() {
        return mDirection;
    }

    public int getPosition() {
        return mPosition;
    }

    public int getAdapterPosition() {
        return mHolder.getAdapterPosition() - mHeaderCount;
    }

    public void closeMenu() {
        mLayout.smoothCloseMenu();
    }
}
