/*
 * Holds its own category list and draws one tag per category, marking the tag whose type id equals
 * cachSelect. When allcatory holds text, one more tag with that text follows the list. Tapping it
 * reports the group type with a null item, and a category tag reports the type with the category.
 * Every mutator refreshes the whole list.
 */
package com.syravo.xg.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syravo.xg.R;
import com.syravo.xg.interfaces.ShopMallAdapterListener;
import com.syravo.xg.models.ShopMallClazzItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Categories of the mall filter: a tag per category, marked when it is the selected one, and, when
 * the list is folded, a last tag that asks for all categories.
 */
public class ShopMallSelectCatoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ShopMallAdapterListener shopMallAdapterListener;
    private final List<ShopMallClazzItem> list = new ArrayList<>();
    private String type;
    private String cachSelect;
    /**
     * Label of the trailing all-categories tag; an empty label means the tag is absent.
     */
    private String allcatory = "";

    public ShopMallSelectCatoryAdapter(ShopMallAdapterListener shopMallAdapterListener) {
        this.shopMallAdapterListener = shopMallAdapterListener;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCachSelect(String productTypeId) {
        this.cachSelect = productTypeId;
        notifyDataSetChanged();
    }

    public void setAllcatory(String allcatory) {
        // Null is stored as empty so getItemCount can use isEmpty to leave out the extra row.
        this.allcatory = allcatory == null ? "" : allcatory;
        notifyDataSetChanged();
    }

    public void add(ShopMallClazzItem item) {
        list.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<ShopMallClazzItem> items) {
        list.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 6 categories and a nonempty label give 7 rows.
        return list.size() + (TextUtils.isEmpty(allcatory) ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_tag, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        // Any position past the list is the all-categories tag, which is never marked.
        if (position >= list.size()) {
            view.setText(allcatory);
            view.setSelected(false);
            view.setOnClickListener(v -> shopMallAdapterListener.setOnAllCatoryClickListener(type, null));
            return;
        }
        final ShopMallClazzItem item = list.get(position);
        view.setText(item.getProductTypeName());
        // A category with a null id is never marked, even when cachSelect is null.
        view.setSelected(item.getProductTypeId() != null && item.getProductTypeId().equals(cachSelect));
        view.setOnClickListener(v -> shopMallAdapterListener.setOnCatoryItemClickListener(type, item));
    }
}
