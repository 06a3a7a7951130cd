/*
 * Declares the callbacks an order list raises to its host: refresh, clicks, delete, confirm
 * receipt, logistics, viewing and writing comments, delivery reminder, timeout cancel, presell and
 * payment. Most of them pass order ids, a MyorderResponse, or both.
 */
package com.syravo.xg.interfaces;

import android.view.View;
import com.syravo.xg.network.models.responses.MyorderResponse;

public interface OrderListListener {
    void refreshData();

    void onClick(View view, int position, MyorderResponse mode);

    /**
     * The order is identified by both subOrderId and combineOrderId, and subOrderStatus comes
     * first, so the three strings must be passed in this order.
     */
    void onDeleteOrder(String subOrderStatus, String subOrderId, String combineOrderId);

    void sureGetOrder(String subOrderId, MyorderResponse myorderResponse);

    /**
     * Takes four loose strings, so their order matters: subOrderId, expressId, expressNo, then
     * expressorImg.
     */
    void viewLogistListener(String subOrderId, String expressId, String expressNo, String expressorImg);

    void lookComment(int position, MyorderResponse myorderResponse);

    void gotoComment(int position, MyorderResponse myorderResponse);

    void remindDeliveryListener(int position, MyorderResponse mode);

    /**
     * The unnamed string s sits between position and subOrderId, which is easy to swap by mistake.
     */
    void timeourCancleorder(int position, String s, String subOrderId, String combineOrderId);

    void gotoPresell();

    void payOrderListener(String combineOrderId, String payAmount, MyorderResponse myorderResponse);
}
