/*
 * Shows a list of brand group products, one product view per item. Each bind appends that view's
 * product image to a list that callers can read or replace, and a recycled view has its Glide load
 * on that image cancelled.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.base.ViewWrapper;
import com.syravo.xg.adapters.viewholder.NewBrandGroupItemNewProductViewHold;
import com.syravo.xg.adapters.viewholder.NewBrandGroupItemNewProductViewHold_;
import com.syravo.xg.models.CategoryBrandGroupProducttModel;

import java.util.ArrayList;
import java.util.List;

public class NewBrandGroupHoAdapter extends BaseRecyclerAdapter<CategoryBrandGroupProducttModel, NewBrandGroupItemNewProductViewHold> {
    /**
     * Grows by one on every bind, rebinds included, and nothing in this class removes entries; the
     * setter swaps in another list.
     */
    private List<ImageView> imageViewList = new ArrayList<>();

    @Override
    protected NewBrandGroupItemNewProductViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return NewBrandGroupItemNewProductViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(NewBrandGroupItemNewProductViewHold view, CategoryBrandGroupProducttModel categoryBrandGroupProducttModel, int position) {
        view.bind(categoryBrandGroupProducttModel);
        imageViewList.add(view.getProductImg());
    }

    @Override
    public void onViewRecycled(ViewWrapper<NewBrandGroupItemNewProductViewHold> holder) {
        super.onViewRecycled(holder);
        // The Glide load is cancelled only when the product image view exists.
        if (holder.getView() instanceof NewBrandGroupItemNewProductViewHold) {
            NewBrandGroupItemNewProductViewHold viewholder = holder.getView();
            if (viewholder.getProductImg() != null) {
                Glide.clear(viewholder.getProductImg());
            }
        }
    }

    public List<ImageView> getImageViewList() {
        return imageViewList;
    }

    public void setImageViewList(List<ImageView> imageViewList) {
        this.imageViewList = imageViewList;
    }
}
