/*
 * Lists a video's ProductListBean items with picture, name and price, and shows any other item as
 * a single empty row with fixed placeholder text. getItemViewType picks the row kind from the
 * item's class and onCreateItemView builds the matching view. onBindView repeats the same
 * instanceof check, so an empty-type view is never filled as a product.
 */
package com.syravo.xg.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syravo.xg.R;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.EmptyViewHold;
import com.syravo.xg.adapters.viewholder.EmptyViewHold_;
import com.syravo.xg.network.models.responses.VideoPlayDetailResponse;
import com.syravo.xg.utils.ImageLoader;
import com.syravo.xg.utils.Tool;

/**
 * Products of a video in its product dialog, or one empty row for a placeholder string.
 */
public class VideoProductAdapter extends BaseRecyclerAdapter<Object, View> {
    private static final int VIEWTYPE_PRODUCT = 1;
    private static final int VIEWTYPE_EMPTY = 2;

    @Override
    public int getItemViewType(int position) {
        // Any item that is not a ProductListBean, null included, gets the empty type.
        return get(position) instanceof VideoPlayDetailResponse.ProductListBean ? VIEWTYPE_PRODUCT : VIEWTYPE_EMPTY;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_PRODUCT) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_product, parent, false);
        }
        // Empty rows come from EmptyViewHold_.build rather than being inflated; onBindView casts
        // them back to EmptyViewHold.
        return EmptyViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(View view, Object item, int position) {
        if (!(item instanceof VideoPlayDetailResponse.ProductListBean)) {
            ((EmptyViewHold) view).bind("暂无商品");
            return;
        }
        VideoPlayDetailResponse.ProductListBean product = (VideoPlayDetailResponse.ProductListBean) item;
        // The product row is a plain inflated layout with no holder fields, so its views are
        // looked up by id on each bind. The price below is a ¥ sign followed by Tool.formatPrice
        // called with 2.
        ImageLoader.loadImage(product.getMainImg(), (ImageView) view.findViewById(R.id.iv_video_product_pic), R.drawable.defaultmage);
        ((TextView) view.findViewById(R.id.tv_video_product_name)).setText(product.getName());
        ((TextView) view.findViewById(R.id.tv_video_product_price)).setText("¥" + Tool.formatPrice(product.getMallPrice(), 2));
    }
}
