/*
 * Shows DecorateModuleListModel.BrandView entries as HomePopularBrandItemViewHold rows. Each row
 * is built through the HomePopularBrandItemViewHold_ factory and bound with the brand and the
 * adapter's current HomeAdapterListener. The listener comes from a setter and may be null until it
 * is set.
 */
package com.syravo.xg.adapters;

import android.view.ViewGroup;

import com.syravo.xg.adapters.base.BaseRecyclerAdapter;
import com.syravo.xg.adapters.viewholder.HomePopularBrandItemViewHold;
import com.syravo.xg.adapters.viewholder.HomePopularBrandItemViewHold_;
import com.syravo.xg.interfaces.HomeAdapterListener;
import com.syravo.xg.models.DecorateModuleListModel;

public class HomePopularBrandAdapter extends BaseRecyclerAdapter<DecorateModuleListModel.BrandView, HomePopularBrandItemViewHold> {
    /**
     * Read at bind time. Rows bound before setHomeAdapterListener is called receive whatever value
     * was held then, possibly null.
     */
    HomeAdapterListener homeAdapterListener;

    @Override
    protected HomePopularBrandItemViewHold onCreateItemView(ViewGroup parent, int viewType) {
        return HomePopularBrandItemViewHold_.build(parent.getContext());
    }

    @Override
    protected void onBindView(HomePopularBrandItemViewHold holder, DecorateModuleListModel.BrandView bean, final int position) {
        holder.bind(bean, homeAdapterListener);
    }

    public HomeAdapterListener getHomeAdapterListener() {
        return homeAdapterListener;
    }

    public void setHomeAdapterListener(HomeAdapterListener homeAdapterListener) {
        this.homeAdapterListener = homeAdapterListener;
    }
}
