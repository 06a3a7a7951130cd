/*
 * Binds the products picked for a live scene into rows with picture, prices and commission; one
 * flag fixed at construction decides for the whole list whether the commission line appears, and
 * taps on the row's main container go to the item-child click callback.
 */
package com.syravo.xg.adapters.living;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syravo.xg.R;
import com.syravo.xg.models.ProductForLiveSceneModel;
import com.syravo.xg.utils.ImageLoader;

/**
 * Products chosen for a live scene; showCommission adds each product's estimated commission.
 */
public class LivingPublishLiveAdapter extends BaseQuickAdapter<ProductForLiveSceneModel, BaseViewHolder> {
    /**
     * Set once in the constructor and read on every bind, so changing it means building a new
     * adapter.
     */
    private final boolean showCommission;

    public LivingPublishLiveAdapter(boolean showCommission) {
        super(R.layout.live_item_publish_product);
        this.showCommission = showCommission;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductForLiveSceneModel item) {
        // The default drawable is used as placeholder while the picture loads or when it can't be
        // loaded.
        ImageLoader.loadImage(item.getProductPic(), (ImageView) helper.getView(R.id.iv_product_pic), R.drawable.defaultmage);
        helper.setText(R.id.tv_product_name, item.getProductName())
                .setText(R.id.tv_sale_price, "¥" + item.getSalePrice())
                .setText(R.id.tv_tag_price, "¥" + item.getTagPrice())
                .setText(R.id.tv_commission, "预估佣金 ¥" + item.getEstimateCommission())
                .setGone(R.id.tv_commission, showCommission)
                .addOnClickListener(R.id.rl_living);
    }
}
