/*
 * Lists the member's video reminders through SingleGoodsFragment, changing only the reminder type.
 */
package com.syravo.xg.fragments;

import com.syravo.xg.models.EnumRemindType;

/**
 * The member's video reminders.
 */
public class RemindVideoFragment extends SingleGoodsFragment {

    @Override
    EnumRemindType remindType() {
        return EnumRemindType.Video;
    }
}
