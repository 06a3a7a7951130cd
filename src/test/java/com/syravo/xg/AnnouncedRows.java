package com.syravo.xg;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Test helper: counts an adapter's rows as its notifications announce them, from the count it holds when watched, so
 * that a test sees whether what the adapter told its list adds up to what it holds.
 */
public class AnnouncedRows extends RecyclerView.AdapterDataObserver {
    private final RecyclerView.Adapter<?> adapter;
    private int rows;

    public AnnouncedRows(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        rows = adapter.getItemCount();
        adapter.registerAdapterDataObserver(this);
    }

    @Override
    public void onChanged() {
        rows = adapter.getItemCount();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        rows += itemCount;
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        rows -= itemCount;
    }

    /** The rows announced, against those held, as "announced/held". */
    @Override
    public String toString() {
        return rows + "/" + adapter.getItemCount();
    }

    /** Whether the rows announced are those the adapter holds. */
    public boolean addUp() {
        return rows == adapter.getItemCount();
    }
}
