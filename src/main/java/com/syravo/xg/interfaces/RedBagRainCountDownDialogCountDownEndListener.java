package com.syravo.xg.interfaces;

import com.syravo.xg.models.CouponRainInfoModel;

public interface RedBagRainCountDownDialogCountDownEndListener {
    void countDownEnd(CouponRainInfoModel couponRainInfoModel);

    void animationEnd(CouponRainInfoModel arg0);
}
