/*
 * Shifts every adapter position by one while a header is set, translating between list positions
 * and content positions in getItemViewType and onBindViewHolder. The header has its own view type
 * and a holder that always wraps the same view object.
 */
package com.syravo.xg.views.pullToZoomRecyclerView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose position 0 is a header view handed in by PullToZoomRecyclerViewEx; the
 * subclass supplies the content rows, numbered from 0, through getCount, getViewType,
 * onCreateContentView and onBindView.
 */
public abstract class RecyclerViewHeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A subclass's getViewType must never return Integer.MIN_VALUE, or its rows would be built and
     * skipped as the header.
     */
    public static final int TYPE_HEADER = Integer.MIN_VALUE;
    protected final Context mContext;
    private View mHeaderView;

    public RecyclerViewHeaderAdapter(Context context) {
        mContext = context;
    }

    public abstract int getCount();

    public abstract int getViewType(int position);

    public abstract VH onCreateContentView(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, int position);

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Makes the list recount, since getItemCount now includes one more row.
        notifyDataSetChanged();
    }

    private boolean hasHeader() {
        return mHeaderView != null;
    }

    @Override
    public int getItemCount() {
        return getCount() + (hasHeader() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader()) {
            return position == 0 ? TYPE_HEADER : getViewType(position - 1);
        }
        return getViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A view can have only one parent, so the header is detached from any earlier parent
            // before a new holder wraps it; adding it again while attached would throw.
            if (mHeaderView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
            }
            return new RecyclerView.ViewHolder(mHeaderView) {
            };
        }
        return onCreateContentView(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_HEADER) {
            return;
        }
        // With a header, content position is list position minus one, e.g. list row 3 binds
        // content row 2.
        onBindView((VH) holder, hasHeader() ? position - 1 : position);
    }
}
