/*
 * Binds a list that holds either product rows or a single placeholder object, picking the layout
 * by the item's class. Selection and sequence-number edits are passed to the listener; the page
 * then writes results back with update. Edit mode, select-all, clearing sequence numbers and
 * deleting work on the flags stored in the product models and then redraw the whole list.
 */
package com.syravo.xg.adapters.living.viewhold;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.living.listener.LiveProductManagerListAdapterListener;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.network.models.responses.living.GetProductManagerListItemResponse;

import java.util.Iterator;

/**
 * Products of a live scene with their sequence numbers. In edit mode each row shows its selection
 * box; a sequence number typed into a row is handed to the listener when its input is done.
 */
public class LiveProductManagerListAdapter extends BaseRecyclerAdapter<Object, View> {
    /**
     * Any item that is not a product response, whatever its class, gets the empty-view type.
     */
    private static final int VIEWTYPE_ITEM = 1;
    private static final int VIEWTYPE_EMPTY = 2;
    private final LiveProductManagerListAdapterListener listener;
    /**
     * Shows or hides every row's selection icon; changed only through updateEdit.
     */
    private boolean edit;

    public LiveProductManagerListAdapter(LiveProductManagerListAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return get(position) instanceof GetProductManagerListItemResponse ? VIEWTYPE_ITEM : VIEWTYPE_EMPTY;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_ITEM) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_product_manager, parent, false);
        }
        // The empty row is a view-holder class built in code, so bind below can cast the view to
        // it.
        return EmptyViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        // A placeholder row shows a fixed empty-list message and skips the product binding.
        if (!(item instanceof GetProductManagerListItemResponse)) {
            ((EmptyViewHold) view).bind("暂无商品");
            return;
        }
        GetProductManagerListItemResponse product = (GetProductManagerListItemResponse) item;
        ImageView ivSelect = view.findViewById(R.id.iv_select);
        ivSelect.setVisibility(edit ? View.VISIBLE : View.GONE);
        // The icon is drawn from the product's own select flag, so selectAll and the page's
        // onSelect handling only need to change the model and redraw.
        ivSelect.setImageResource(product.isSelect() ? R.drawable.live_icon_select_check : R.drawable.live_icon_select_uncheck);
        ivSelect.setOnClickListener(v -> listener.onSelect(product, position));
        ((TextView) view.findViewById(R.id.tv_name)).setText("商品 " + product.getLiveSceneProductId());
        EditText etSeqNo = view.findViewById(R.id.et_seq_no);
        // Rows are recycled, so the text is set again on each bind so it doesn't show a previous
        // product's number.
        etSeqNo.setText(product.getSeqNo());
        etSeqNo.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's done action is handled; other actions return false and are left
            // to the system.
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            String seqNum = v.getText().toString().trim();
            // An empty entry, or one equal to the current number, is not reported; for example,
            // typing "3" over "3" sends nothing.
            if (!TextUtils.isEmpty(seqNum) && !seqNum.equals(product.getSeqNo())) {
                listener.onSeqNoUpdate(product, position, seqNum);
            }
            // Returning false lets the default done handling, such as closing the keyboard, still
            // run.
            return false;
        });
    }

    /**
     * Replaces the item at position, for example with a product whose sequence number the server
     * changed.
     */
    public void update(int position, Object item) {
        set(position, item);
    }

    /**
     * A full redraw is needed because every row's selection icon depends on this flag.
     */
    public void updateEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    /**
     * Placeholder items are skipped, so calling this on an empty list changes nothing but still
     * redraws.
     */
    public void selectAll(boolean select) {
        for (Object item : list) {
            if (item instanceof GetProductManagerListItemResponse) {
                ((GetProductManagerListItemResponse) item).setSelect(select);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Drops the sequence numbers of the selected products.
     */
    public void clearSeq() {
        // Unselected products keep their numbers; the select flags are left as they are.
        for (Object item : list) {
            if (item instanceof GetProductManagerListItemResponse && ((GetProductManagerListItemResponse) item).isSelect()) {
                ((GetProductManagerListItemResponse) item).setSeqNo(null);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the selected products.
     */
    public void deleteAll() {
        // The iterator's remove is used because removing from the list inside a for-each loop
        // would throw ConcurrentModificationException.
        Iterator<Object> iterator = list.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (item instanceof GetProductManagerListItemResponse && ((GetProductManagerListItemResponse) item).isSelect()) {
                iterator.remove();
            }
        }
        notifyDataSetChanged();
    }
}
