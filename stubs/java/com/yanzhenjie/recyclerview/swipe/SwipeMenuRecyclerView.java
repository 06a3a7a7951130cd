/* Stand-in for recyclerview-swipe 1.1.4 (com.yanzhenjie.recyclerview.swipe) over androidx RecyclerView: the served build extends the support RecyclerView. Only the members this app calls. */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A RecyclerView whose rows get the swipe menus that the SwipeMenuCreator makes for their view type. The
 * adapter is wrapped: each row view that has a menu is put in a SwipeMenuLayout, which becomes the view
 * holder's itemView.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    protected SwipeMenuLayout mOldSwipedLayout;
    private SwipeMenuCreator mSwipeMenuCreator;
    private SwipeMenuItemClickListener mSwipeMenuItemClickListener;
    private Adapter mOriginAdapter;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        mSwipeMenuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        mSwipeMenuItemClickListener = listener;
    }

    public Adapter getOriginAdapter() {
        return mOriginAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mOriginAdapter = adapter;
        super.setAdapter(adapter == null ? null : new SwipeAdapterWrapper(adapter));
    }

    /**
     * The header count is always 0 in this stub, so adapter positions are never shifted for header
     * views; the library's SwipeMenuRecyclerView returns the number of header views that were
     * added to it.
     */
    public int getHeaderItemCount() {
        return 0;
    }

    public void smoothOpenLeftMenu(int position) {
        SwipeMenuLayout layout = layoutAt(position);
        if (layout != null) {
            closeOld(layout);
            layout.smoothOpenLeftMenu();
        }
    }

    public void smoothOpenRightMenu(int position) {
        SwipeMenuLayout layout = layoutAt(position);
        if (layout != null) {
            closeOld(layout);
            layout.smoothOpenRightMenu();
        }
    }

    public void smoothCloseMenu() {
        if (mOldSwipedLayout != null) {
            mOldSwipedLayout.smoothCloseMenu();
        }
    }

    private SwipeMenuLayout layoutAt(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position + getHeaderItemCount());
        return holder != null && holder.itemView instanceof SwipeMenuLayout ? (SwipeMenuLayout) holder.itemView : null;
    }

    private void closeOld(SwipeMenuLayout layout) {
        if (mOldSwipedLayout != null && mOldSwipedLayout != layout && mOldSwipedLayout.isMenuOpen()) {
            mOldSwipedLayout.smoothCloseMenu();
        }
        mOldSwipedLayout = layout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View child = findChildViewUnder(e.getX(), e.getY());
            if (child instanceof SwipeMenuLayout) {
                closeOld((SwipeMenuLayout) child);
            } else if (mOldSwipedLayout != null && mOldSwipedLayout.isMenuOpen()) {
                mOldSwipedLayout.smoothCloseMenu();
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    private class SwipeAdapterWrapper extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> mAdapter;

        @SuppressWarnings("unchecked")
        SwipeAdapterWrapper(Adapter adapter) {
            mAdapter = adapter;
            setHasStableIds(adapter.hasStableIds());
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    for (int i = 0; i < itemCount; i++) {
                        notifyItemMoved(fromPosition + i, toPosition + i);
                    }
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder holder = mAdapter.onCreateViewHolder(parent, viewType);
            if (mSwipeMenuCreator == null) {
                return holder;
            }
            Context context = parent.getContext();
            SwipeMenu leftMenu = new SwipeMenu(context, viewType);
            SwipeMenu rightMenu = new SwipeMenu(context, viewType);
            mSwipeMenuCreator.onCreateMenu(leftMenu, rightMenu, viewType);
            if (!leftMenu.hasMenuItems() && !rightMenu.hasMenuItems()) {
                return holder;
            }
            View content = holder.itemView;
            ViewGroup.LayoutParams contentParams = content.getLayoutParams();
            SwipeMenuLayout layout = new SwipeMenuLayout(context);
            layout.setClickable(true);
            SwipeMenuView left = null;
            SwipeMenuView right = null;
            if (leftMenu.hasMenuItems()) {
                left = new SwipeMenuView(context);
                left.createMenu(leftMenu, LEFT_DIRECTION, layout, holder, getHeaderItemCount(), mSwipeMenuItemClickListener);
                layout.addView(left, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            layout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    contentParams == null ? ViewGroup.LayoutParams.WRAP_CONTENT : contentParams.height));
            if (rightMenu.hasMenuItems()) {
                right = new SwipeMenuView(context);
                right.setId(com.syravo.xg.R.id.swipe_right);
                right.createMenu(rightMenu, RIGHT_DIRECTION, layout, holder, getHeaderItemCount(), mSwipeMenuItemClickListener);
                layout.addView(right, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            layout.setViews(left, content, right);
            // The row's own parameters go to the menu layout as they are, so a full-span row of a grid stays full span.
            layout.setLayoutParams(contentParams != null ? contentParams
                    : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            try {
                Field itemView = ViewHolder.class.getDeclaredField("itemView");
                itemView.setAccessible(true);
                itemView.set(holder, layout);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            mAdapter.onBindViewHolder(holder, position);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (holder.itemView instanceof SwipeMenuLayout && ((SwipeMenuLayout) holder.itemView).isMenuOpen()) {
                holder.itemView.scrollTo(0, 0);
            }
            mAdapter.onBindViewHolder(holder, position, payloads);
        }

        @Override
        public int getItemCount() {
            return mAdapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            mAdapter.onViewRecycled(holder);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            mAdapter.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            mAdapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
