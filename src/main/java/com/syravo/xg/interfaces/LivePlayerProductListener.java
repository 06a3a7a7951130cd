/*
 * Callbacks from a live product panel. They cover a product tap, adding to the cart or buying now
 * with a prepared AddShopCarRequest and the sku name, and cancleSelect or onSelected with the
 * product, its property entry and the position.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.network.models.requests.AddShopCarRequest;
import com.syravo.xg.network.models.responses.living.LivePlayerProductResponse;

public interface LivePlayerProductListener {
    void productClickListener(LivePlayerProductResponse data);

    void addShoppingcartListener(AddShopCarRequest addShopCartRequest, String skuname);

    void buyNowListener(AddShopCarRequest childAddShoppingCartRequst, String skuname);

    void cancleSelect(LivePlayerProductResponse productResponse, LivePlayerProductResponse.PropListBean propListBean, int position);

    void onSelected(LivePlayerProductResponse productResponse, LivePlayerProductResponse.PropListBean propListBean, LivePlayerProductResponse.PropListBean.ValueListBean valueListBean, int position);
}
