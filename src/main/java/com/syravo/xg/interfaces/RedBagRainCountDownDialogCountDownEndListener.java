package com.syravo.xg.interfaces;

import com.syravo.xg.models.CouponRainInfoModel;

public interface RedBagRainCountDownDialogCountDownEndListener {
    void countDownEnd(CouponRainInfoModel couponRainInfoModel);

    /**
     * Called when the dialog's closing animation ends; by default it takes part like countDownEnd.
     */
    default void animationEnd(CouponRainInfoModel couponRainInfoModel) {
        countDownEnd(couponRainInfoModel);
    }
}
