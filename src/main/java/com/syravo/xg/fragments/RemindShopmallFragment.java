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
}
