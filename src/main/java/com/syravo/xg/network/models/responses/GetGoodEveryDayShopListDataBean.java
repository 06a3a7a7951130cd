package com.syravo.xg.network.models.responses;

/** A daily shop: its row shows as a product row, the shop's recommended product. */
public class GetGoodEveryDayShopListDataBean extends GetGoodEveryDayProductListDataBean {
}
