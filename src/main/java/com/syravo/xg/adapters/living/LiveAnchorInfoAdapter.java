/*
 * Shows each GetLiveAnchorOrCardingResponse as a row with a label, an in-use status and a use
 * button, and any other item as an empty row. itemName and emptyText supply the label prefix and
 * the placeholder, so a subclass can reuse these rows for another kind of entry by overriding just
 * those two. Status "1" counts as in use; any other status, null included, counts as not in use.
 */
package com.syravo.xg.adapters.living;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.adapters.living.listener.LiveAnchorInfoAdapterListener;
import com.syravo.xg.models.EmptyData;
import com.syravo.xg.network.models.responses.living.GetLiveAnchorOrCardingResponse;

/**
 * Anchor-info entries of a live scene (view type 1, which gets the swipe delete) or one empty row;
 * an entry's use button turns it on or off through the listener.
 */
public class LiveAnchorInfoAdapter extends BaseRecyclerAdapter<Object, View> {
    public static final int VIEWTYPE_ITEM = 1;
    public static final int VIEWTYPE_EMPTY = 2;
    private final LiveAnchorInfoAdapterListener listener;

    public LiveAnchorInfoAdapter(LiveAnchorInfoAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return get(position) instanceof GetLiveAnchorOrCardingResponse ? VIEWTYPE_ITEM : VIEWTYPE_EMPTY;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_ITEM) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_anchor_info, parent, false);
        }
        return EmptyViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        if (item instanceof GetLiveAnchorOrCardingResponse) {
            // Empty-type rows are filled only for EmptyData items; any other non-entry item leaves
            // the empty row unbound.
            bindItem(view, (GetLiveAnchorOrCardingResponse) item, position, itemName(), listener);
        } else if (item instanceof EmptyData) {
            ((EmptyViewHold) view).bind(emptyText());
        }
    }

    protected String itemName() {
        return "主播信息";
    }

    protected String emptyText() {
        return "暂无主播信息";
    }

    /**
     * Static, so it depends only on its arguments. The label is the given name, a space and the
     * item's id.
     */
    private static void bindItem(View view, GetLiveAnchorOrCardingResponse item, int position, String name, LiveAnchorInfoAdapterListener listener) {
        boolean inUse = "1".equals(item.getStatus());
        ((TextView) view.findViewById(R.id.tv_name)).setText(name + " " + item.getId());
        ((TextView) view.findViewById(R.id.tv_status)).setText(inUse ? "使用中" : "未使用");
        TextView tvUse = view.findViewById(R.id.tv_use);
        tvUse.setText(inUse ? "取消启用" : "启用");
        tvUse.setOnClickListener(v -> {
            // With a null listener the button does nothing instead of throwing.
            if (listener != null) {
                listener.onUseClick(item, position);
            }
        });
    }

    /**
     * Replaces one entry and refreshes only its row, so a changed status redraws the status and
     * button texts.
     */
    public void update(int position, Object item) {
        set(position, item);
    }
}
