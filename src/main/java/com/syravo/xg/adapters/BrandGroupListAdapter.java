/*
 * The list mixes types: Strings for the top rows and SeckillListMode entries for products. The
 * view type comes from the item's class and position, and binding follows the same rules. tabDes
 * is read at bind time, so set it before the list is refreshed. A tap on a product row passes that
 * product to the SeckillListener given to the constructor.
 */
package com.syravo.xg.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.interfaces.SeckillListener;
import com.syravo.xg.models.SeckillListMode;
import com.syravo.xg.utils.ImageLoader;

/**
 * A brand group's page: the poster picture (first string), the countdown text (second string, with
 * the session description), then the group's products with their sale state.
 */
public class BrandGroupListAdapter extends BaseRecyclerAdapter<Object, View> {
    private static final int TYPE_POSTER = 0;
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_PRODUCT = 2;

    private final SeckillListener seckillListener;
    private int topSize;
    /**
     * Prefixed to the countdown text with a space between; null is stored as "", which leaves only
     * the leading space.
     */
    private String tabDes = "";

    public BrandGroupListAdapter(SeckillListener seckillListener) {
        this.seckillListener = seckillListener;
    }

    public void setTopSize(int topSize) {
        this.topSize = topSize;
    }

    public void setTabDes(String tabDes) {
        this.tabDes = tabDes == null ? "" : tabDes;
    }

    @Override
    public int getItemViewType(int position) {
        // Only a String at position 0 is the poster; a String at any other position is a text row,
        // and every non-String item is cast to SeckillListMode.
        Object item = list.get(position);
        if (item instanceof String) {
            return position == 0 ? TYPE_POSTER : TYPE_TEXT;
        }
        return TYPE_PRODUCT;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_POSTER) {
            return inflater.inflate(R.layout.item_image_row, parent, false);
        } else if (viewType == TYPE_TEXT) {
            return inflater.inflate(R.layout.item_adapter_text, parent, false);
        }
        return inflater.inflate(R.layout.item_seckill_product, parent, false);
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        if (item instanceof String) {
            if (position == 0) {
                ImageLoader.loadImage((String) item, (ImageView) view.findViewById(R.id.iv_row_image));
            } else {
                ((TextView) view.findViewById(R.id.tv_name)).setText(tabDes + " " + item);
            }
            return;
        }
        final SeckillListMode product = (SeckillListMode) item;
        ImageLoader.loadImage(product.getProductPic(), (ImageView) view.findViewById(R.id.iv_seckill_pic));
        ((TextView) view.findViewById(R.id.tv_seckill_name)).setText(product.getProductName());
        ((TextView) view.findViewById(R.id.tv_seckill_price)).setText("¥" + product.getSalePrice());
        // The checks run in order: finished, then not yet started, then a stock of exactly "0",
        // and otherwise the buy label. A finished product shows the first label even when its
        // stock is "0".
        String state = product.isFinish() ? "已结束" : !product.isStarting() ? "即将开始" : "0".equals(product.getStock()) ? "已抢光" : "马上抢";
        ((TextView) view.findViewById(R.id.tv_seckill_state)).setText(state);
        // The listener is called without a null check, so the constructor must be given one.
        view.setOnClickListener(v -> seckillListener.setItemClickListener(product));
    }
}
