/*
 * Reuses DailyAdapter unchanged and only translates its callbacks. The constructor passes daily
 * type 0 and an anonymous DailyClickListener that forwards each click to the page's own listener
 * with the same arguments.
 */
package com.syravo.xg.adapters;

import com.syravo.xg.interfaces.DailyClickListener;
import com.syravo.xg.interfaces.EntrepreneurshipOfCollegeStudentsClickListener;
import com.syravo.xg.models.AdBrandListModel;
import com.syravo.xg.models.GoodsProductModel;
import com.syravo.xg.models.ModuleMapListModel;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListDataBean;

/**
 * Student-entrepreneurship page: as DailyAdapter, reporting to the page's own listener.
 */
public class EntrepreneurshipOfCollegeStudentsAdapter extends DailyAdapter {

    /**
     * listener must not be null: the forwarding methods call it without a check, so a null would
     * fail on the first click rather than here.
     */
    public EntrepreneurshipOfCollegeStudentsAdapter(final EntrepreneurshipOfCollegeStudentsClickListener listener) {
        super(0, new DailyClickListener() {
            @Override
            public void onAdsPicClickListener(AdBrandListModel model) {
                listener.onAdsPicClickListener(model);
            }

            @Override
            public void onGoodsProductClick(GoodsProductModel product) {
                listener.onGoodsProductClick(product);
            }

            @Override
            public void onProductClick(GetGoodEveryDayProductListDataBean model) {
                listener.onProductClick(model);
            }

            @Override
            public void onGoodsProducVipClick(GetGoodEveryDayProductListDataBean model) {
                listener.onGoodsProducVipClick(model);
            }

            @Override
            public void onSelectAreaClickListener(ModuleMapListModel model) {
                listener.onSelectAreaClickListener(model);
            }

            // Refresh requests from DailyAdapter are dropped here; the page's listener is never
            // asked to reload through this path.
            @Override
            public void refreshCurData() {
            }

            @Override
            public void onDianZanClick(GetGoodEveryDayProductListDataBean tag, int position) {
                listener.onDianZanClick(tag, position);
            }
        });
    }
}
