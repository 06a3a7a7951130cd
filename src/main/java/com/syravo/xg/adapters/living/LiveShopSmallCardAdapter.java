/*
 * Shows each GetShopSmallCardItemResponse as a row labelled with its live scene product id, with a
 * button whose text follows isSmallCard, and any other item as an empty row. A button tap passes
 * the card and its bound position to the listener and is skipped when the listener is null. update
 * replaces one item and redraws only its row.
 */
package com.syravo.xg.adapters.living;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.living.listener.LiveShopSmallCardAdapterListener;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.network.models.responses.living.GetShopSmallCardItemResponse;

/**
 * Products of a live scene that can be shown as a small card, or one empty row; the use button
 * shows or hides the card through the listener.
 */
public class LiveShopSmallCardAdapter extends BaseRecyclerAdapter<Object, View> {
    private static final int VIEWTYPE_ITEM = 1;
    private static final int VIEWTYPE_EMPTY = 2;
    private final LiveShopSmallCardAdapterListener listener;

    public LiveShopSmallCardAdapter(LiveShopSmallCardAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return get(position) instanceof GetShopSmallCardItemResponse ? VIEWTYPE_ITEM : VIEWTYPE_EMPTY;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_ITEM) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_shop_small_card, parent, false);
        }
        return EmptyViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        if (!(item instanceof GetShopSmallCardItemResponse)) {
            ((EmptyViewHold) view).bind("暂无商品");
            return;
        }
        GetShopSmallCardItemResponse card = (GetShopSmallCardItemResponse) item;
        // Only "1" counts as shown; null or any other value gives the button its show text.
        boolean shown = "1".equals(card.getIsSmallCard());
        ((TextView) view.findViewById(R.id.tv_name)).setText("商品 " + card.getLiveSceneProductId());
        TextView tvUse = view.findViewById(R.id.tv_use);
        tvUse.setText(shown ? "取消呈现" : "呈现");
        // The lambda captures the card and position of this bind, so a recycled row reports its
        // current item.
        tvUse.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUseClick(card, position);
            }
        });
    }

    /**
     * Takes the position first, and set notifies only that row.
     */
    public void update(int position, Object item) {
        set(position, item);
    }
}
