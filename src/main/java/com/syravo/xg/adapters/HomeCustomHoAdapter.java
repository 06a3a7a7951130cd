/*
 * Shows HomeCustomProduct items as a list whose rows are NewBrandGroupItemProductViewHold views.
 * The base adapter's create hook builds each row through the NewBrandGroupItemProductViewHold_
 * factory, and its bind hook hands the row its product.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.NewBrandGroupItemProductViewHold;
import com.syravo.xg.adapters.viewholder.NewBrandGroupItemProductViewHold_;
import com.syravo.xg.models.HomeCustomProduct;

public class HomeCustomHoAdapter extends BaseRecyclerAdapter<HomeCustomProduct, NewBrandGroupItemProductViewHold> {

    @Override
    protected NewBrandGroupItemProductViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return NewBrandGroupItemProductViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(NewBrandGroupItemProductViewHold holder, HomeCustomProduct bean, int position) {
        // The row receives the whole bean and fills its own content.
        holder.bind(bean);
    }

}
