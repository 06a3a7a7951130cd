/*
 * Read-only coupon entry for an activity area: product picture, activity name, money, preferential
 * text and a message type, all strings with no setters.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetActivityAreaCouponListBean implements Serializable {
    String productPic;
    String activityName;
    String money;
    String preferentialInfo;
    String msgType;

    public String getProductPic() {
        return productPic;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getMoney() {
        return money;
    }

    public String getPreferentialInfo() {
        return preferentialInfo;
    }

    public String getMsgType() {
        return msgType;
    }
}
