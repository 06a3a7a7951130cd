/*
 * Keeps all of DailyAdapter's list handling and only replaces how product rows are made and bound:
 * they use the recommendation holder, bound with the product bean and its position.
 */
package com.syravo.xg.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.syravo.xg.adapters.viewholder.GoodRecommendationViewHold;
import com.syravo.xg.adapters.viewholder.GoodRecommendationViewHold_;
import com.syravo.xg.interfaces.DailyClickListener;
import com.syravo.xg.network.models.responses.GetGoodEveryDayProductListDataBean;

/**
 * Good-things recommendation page: as DailyAdapter, with recommendation product rows.
 */
public class GoodRecommendationAdapter extends DailyAdapter {

    public GoodRecommendationAdapter(int dailyType, DailyClickListener dailyClickListener) {
        super(dailyType, dailyClickListener);
    }

    @Override
    protected View createProductView(ViewGroup parent) {
        return GoodRecommendationViewHold_.build(parent.getContext());
    }

    @Override
    protected void bindProduct(View view, GetGoodEveryDayProductListDataBean bean, int position) {
        ((GoodRecommendationViewHold) view).bind(bean, position);
    }
}
