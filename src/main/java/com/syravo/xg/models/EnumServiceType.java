package com.syravo.xg.models;

/**
 * Reordering the constants changes their ordinal() values, which matters wherever those are
 * stored.
 */
public enum EnumServiceType {
    REFUND, /**退款*/
    RETURNGOODS, /**退货**/
    EXCHANGEGOODS, /**换货*/
    DIRETCOMPENSATION /**直接赔偿*/
}
