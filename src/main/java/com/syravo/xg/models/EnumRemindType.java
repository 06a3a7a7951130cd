package com.syravo.xg.models;

/**
 * Reordering the constants changes their ordinal() values, which matters wherever those are
 * stored.
 */
public enum  EnumRemindType {

    ActivityStartSale,/**抢购提醒**/
    GoodsSale,/**商品降价**/
    Shop,/**店铺上新*/
    Video/**视频推送*/
}
