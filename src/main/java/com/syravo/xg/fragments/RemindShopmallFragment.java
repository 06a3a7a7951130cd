package com.syravo.xg.fragments;

import com.syravo.xg.models.EnumRemindType;

/**
 * The member's shop reminders (new arrivals of followed shops).
 */
public class RemindShopmallFragment extends SingleGoodsFragment {

    @Override
    EnumRemindType remindType() {
        return EnumRemindType.Shop;
    }

    /**
     * RemindSaleFragment opens on this tab, whose visible hint comes before its view; the hint is
     * handed on once the view is bound, so that the first page loads.
     */
    @Override
    void afterView() {
        super.afterView();
        setUserVisibleHint(getUserVisibleHint());
    }
}
