/*
 * Builds a product row with picture, prices and an add or remove button for each
 * ProductForLiveSceneModel item, and an empty row for any other item. isAdded decides on each bind
 * whether a product counts as added, so setAddGoodIds rebinds every row after changing the id
 * string. The button sends addGoodsClick or removeGoodsClick, chosen by that state at bind time,
 * together with the bound position.
 */
package com.syravo.xg.adapters.living;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.interfaces.AddGoodsItemClickListener;
import com.syravo.xg.models.ProductForLiveSceneModel;
import com.syravo.xg.utils.ImageLoader;

/**
 * Products that can be added to a dynamic (addGoodType "1") or a live scene ("2" while
 * publishing, "3" for a running scene), or one empty row. A product counts as added when it is
 * flagged so ("3") or when addGoodIds, in the ",id1,id2," form, holds its id.
 */
public class AddGoodsAdapter extends BaseRecyclerAdapter<Object, View> {
    private static final int VIEWTYPE_ITEM = 1;
    private static final int VIEWTYPE_EMPTY = 2;
    private final AddGoodsItemClickListener listener;
    private final String reqType;
    private final String addGoodType;
    /**
     * Not final, because setAddGoodIds replaces it; only isAdded reads it.
     */
    private String addGoodIds;

    public AddGoodsAdapter(AddGoodsItemClickListener listener, String reqType, String addGoodType, String addGoodIds) {
        this.listener = listener;
        this.reqType = reqType;
        this.addGoodType = addGoodType;
        this.addGoodIds = addGoodIds;
    }

    public void setAddGoodIds(String addGoodIds) {
        this.addGoodIds = addGoodIds;
        // A full refresh is used because any row's added state may have changed.
        notifyDataSetChanged();
    }

    boolean isAdded(ProductForLiveSceneModel item) {
        if ("3".equals(addGoodType)) {
            return item.isAdded();
        }
        // With addGoodIds ",12,345,", product 12 matches through ",12,", while product 34 does
        // not, because ",34," is not in the string; a null string means no product is added. For
        // type "3" the string is never consulted.
        return addGoodIds != null && addGoodIds.contains("," + item.getProductId() + ",");
    }

    @Override
    public int getItemViewType(int position) {
        return get(position) instanceof ProductForLiveSceneModel ? VIEWTYPE_ITEM : VIEWTYPE_EMPTY;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_ITEM) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.live_item_add_goods, parent, false);
        }
        return EmptyViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        // The placeholder depends on reqType: "1" picks one text, any other value, null included,
        // picks the other.
        if (!(item instanceof ProductForLiveSceneModel)) {
            ((EmptyViewHold) view).bind("1".equals(reqType) ? "暂无我的商品" : "暂无商品");
            return;
        }
        ProductForLiveSceneModel product = (ProductForLiveSceneModel) item;
        ImageLoader.loadImage(product.getProductPic(), (ImageView) view.findViewById(R.id.iv_product_pic), R.drawable.defaultmage);
        ((TextView) view.findViewById(R.id.tv_product_name)).setText(product.getProductName());
        ((TextView) view.findViewById(R.id.tv_sale_price)).setText("¥" + product.getSalePrice());
        ((TextView) view.findViewById(R.id.tv_commission)).setText("预估佣金 ¥" + product.getEstimateCommission());
        // Computed once and captured by the click lambda, so the button acts on the state it
        // displays until the row is rebound.
        boolean added = isAdded(product);
        TextView tvAdd = view.findViewById(R.id.tv_add);
        tvAdd.setText(added ? "移除" : "添加");
        tvAdd.setOnClickListener(v -> {
            if (added) {
                listener.removeGoodsClick(position, product);
            } else {
                listener.addGoodsClick(position, product);
            }
        });
    }

    /**
     * Replaces the item and notifies only that row; the position comes first.
     */
    public void update(int position, Object item) {
        set(position, item);
    }
}
