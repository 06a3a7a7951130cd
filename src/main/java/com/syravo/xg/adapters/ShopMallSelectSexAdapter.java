/*
 * Draws the choices of one filter group as tags and marks each choice whose value appears in the
 * selection map under this adapter's group type. The map is read again on every bind. The report
 * method decides which listener method a tap reaches, and the brand, people and season subclasses
 * override only report.
 */
package com.syravo.xg.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.interfaces.ShopMallAdapterListener;
import com.syravo.xg.models.NameAndValueMode;

import java.util.HashMap;
import java.util.List;

/**
 * Choices of one filter group (here sex) of the mall filter: a tag per choice, marked when the
 * page's selection for the group holds it; a tap reports the group and the choice.
 */
public class ShopMallSelectSexAdapter extends BaseRecyclerAdapter<NameAndValueMode, TextView> {
    protected final ShopMallAdapterListener shopMallAdapterListener;
    private String type;
    /**
     * Maps a group type to the choices selected in that group.
     */
    private HashMap<String, List<NameAndValueMode>> cachSelect = new HashMap<>();

    public ShopMallSelectSexAdapter(ShopMallAdapterListener shopMallAdapterListener) {
        this.shopMallAdapterListener = shopMallAdapterListener;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCachSelect(HashMap<String, List<NameAndValueMode>> cachSelect) {
        this.cachSelect = cachSelect;
        notifyDataSetChanged();
    }

    /**
     * Matching is by value, not by object: a choice is marked when any selected entry has an equal
     * non-null value. A null map, or no entry for the type, marks nothing. For example, the
     * selection {sex: [value "1"]} marks the choice whose value is "1".
     */
    protected boolean isSelected(NameAndValueMode mode) {
        List<NameAndValueMode> selected = cachSelect == null ? null : cachSelect.get(type);
        if (selected != null) {
            for (NameAndValueMode one : selected) {
                if (one.getValue() != null && one.getValue().equals(mode.getValue())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Subclasses override this to send the tap to their own group's listener method.
     */
    protected void report(NameAndValueMode mode) {
        shopMallAdapterListener.setOnSexItemClickListener(type, mode);
    }

    @Override
    protected TextView onCreateItemView(ViewGroup parent, int viewType) {
        return (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_tag, parent, false);
    }

    @Override
    protected void onBindView(TextView view, final NameAndValueMode item, int position) {
        view.setText(item.getName());
        view.setSelected(isSelected(item));
        view.setOnClickListener(v -> report(item));
    }
}
