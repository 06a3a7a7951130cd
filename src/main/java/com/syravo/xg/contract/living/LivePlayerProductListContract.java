/*
 * Pairs the view and presenter interfaces for a live scene's product list, covering paging, sku
 * lookup, adding to cart and buying now.
 */
package com.syravo.xg.contract.living;

import com.syravo.xg.base.BasePresenter;
import com.syravo.xg.base.BaseView;
import com.syravo.xg.network.models.requests.AddShopCarRequest;
import com.syravo.xg.network.models.requests.SkuRequest;
import com.syravo.xg.network.models.responses.PayOrderInfoResponse;
import com.syravo.xg.network.models.responses.living.LivePlayerProductResponse;

import java.util.List;

/**
 * Product list of a live scene, with sku selection, add to cart and buy now.
 */
public interface LivePlayerProductListContract {

    interface ProductListView extends BaseView<ProductListPresenter> {

        void refhreshCompelete();

        void loadAll();

        void showProductPoint();

        /**
         * Gets the page number along with its items, so the view knows which page the items belong
         * to.
         */
        void setLiveplayerProductAdapter(int page, List<LivePlayerProductResponse> livePlayerProductResponseList);

        /**
         * Receives the order info along with an activity type and the cart ids joined in one
         * string.
         */
        void intentSureorder(PayOrderInfoResponse orderInfoResponse, String activityType, String shopCardIds);

        void showAlertDialog(String alertMsg);

        void notifyAdapterBydata(LivePlayerProductResponse livePlayerProductResponse, int posi);
    }

    interface ProductListPresenter extends BasePresenter {

        void liveSccenePlayerProductList(String liveSceneId);

        void refhreshData(String liveSceneId);

        void loadMoreProductList(String liveSceneId);

        /**
         * One call serves both cart and direct buying; the buyNow flag and the sku name travel
         * with the request.
         */
        void appAddshoppingcart(AddShopCarRequest addShopCarRequest, boolean buyNow, String skuName);

        SkuRequest computeData(LivePlayerProductResponse productResponse, SkuRequest skuRequest, boolean cancel);

        /**
         * Takes the product, the chosen property, the row position and the current sku request
         * together.
         */
        void appGetProductSkuInfo(LivePlayerProductResponse productResponse, LivePlayerProductResponse.PropListBean propListBean, int position, SkuRequest skuRequest);
    }
}
