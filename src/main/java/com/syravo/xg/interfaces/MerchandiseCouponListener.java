/*
 * Declares a left callback and a right callback; each passes a GetProductCouponListBean and its
 * list position, so the implementer can tell which side was used.
 */
package com.syravo.xg.interfaces;

import com.syravo.xg.network.models.responses.GetProductCouponListBean;

public interface MerchandiseCouponListener {
    void setItemLeftListener(GetProductCouponListBean bean, int position);

    void setItemRightListener(GetProductCouponListBean bean, int position);
}
