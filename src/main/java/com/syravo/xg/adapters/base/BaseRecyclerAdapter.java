/*
 * Keeps all items in one mutable list that every accessor and mutator works on. Each row view is
 * wrapped in a ViewWrapper, so subclasses deal only with views. On bind, the adapter fetches the
 * item, attaches the click listener if one is set, then calls onBindView. Each mutator pairs its
 * list change with the matching RecyclerView notification, except addAllNotUpdate, which leaves
 * notifying to the caller.
 */
package com.syravo.xg.adapters.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items whose rows are self-binding views: subclasses build
 * a view per type in onCreateItemView and bind an item into it in onBindView.
 */
public abstract class BaseRecyclerAdapter<T, V extends View> extends RecyclerView.Adapter<ViewWrapper<V>> {

    /**
     * getList returns this same instance, so changes made through it send no notifications.
     */
    protected List<T> list = new ArrayList<>();

    private OnItemClickListener<T> itemClickListener;

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    public void setItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewWrapper<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewWrapper<>(onCreateItemView(parent, viewType));
    }

    protected abstract V onCreateItemView(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(ViewWrapper<V> holder, int position) {
        final T item = list.get(position);
        if (itemClickListener != null) {
            final int itemPosition = position;
            // The item and position are captured at bind time, and this listener replaces the one
            // left from the view's previous item.
            holder.getView().setOnClickListener(v -> itemClickListener.onItemClick(v, item, itemPosition));
        }
        // Runs after the base listener is attached, so a subclass that calls setOnClickListener on
        // the row view replaces that listener.
        onBindView(holder.getView(), item, position);
    }

    protected abstract void onBindView(V view, T item, int position);

    public T get(int position) {
        return list.get(position);
    }

    public T getIndex(int position) {
        // Positions out of range, such as -1 or size(), give null instead of throwing as get does.
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    public List<T> getList() {
        return list;
    }

    public int size() {
        return list.size();
    }

    public void set(int position, T item) {
        list.set(position, item);
        notifyItemChanged(position);
    }

    public void add(int position, T item) {
        list.add(position, item);
        notifyItemInserted(position);
    }

    public void addAllNotUpdate(List<? extends T> items) {
        list.addAll(items);
    }

    public void replaceAll(List<? extends T> items) {
        clearAndAddAllNotify(items);
    }

    public void replaceWith(List<? extends T> items) {
        clearAndAddAllNotify(items);
    }

    public void replaceWith(T item, int position) {
        set(position, item);
    }

    public void removeFrom(int start) {
        // Example: with 5 items and start 3, items 3 and 4 are removed and a range of 2 is
        // notified; a start at or past the size changes nothing.
        int count = list.size() - start;
        if (count <= 0) {
            return;
        }
        list.subList(start, list.size()).clear();
        notifyItemRangeRemoved(start, count);
    }

    public void add(T item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
    }

    public void addAll(List<? extends T> items) {
        // Read before adding, so the inserted range begins at the old size; e.g. 4 old items plus
        // 3 new notify positions 4 to 6.
        int start = list.size();
        list.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<? extends T> items) {
        int oldSize = list.size();
        list.clear();
        list.addAll(items);
        int newSize = list.size();
        // Positions present in both lists are reported as changed. With 3 old and 5 new items, 0
        // to 2 are changed and 3 to 4 inserted; with 5 old and 3 new, 0 to 2 are changed and 3 to
        // 4 removed.
        notifyItemRangeChanged(0, Math.min(oldSize, newSize));
        if (newSize > oldSize) {
            notifyItemRangeInserted(oldSize, newSize - oldSize);
        } else if (oldSize > newSize) {
            notifyItemRangeRemoved(newSize, oldSize - newSize);
        }
    }

    public void clearAndAddAllNotify(List<? extends T> items) {
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }
}
