/*
 * Carries the result of a payment call: an order string, the parameters appid, partnerId,
 * prepayId, packageName, nonceStr, timeStamp and sign, two URLs, an error code and description, a
 * stock flag with a ProductNostock list, and success and combined-order values. Every field is
 * reachable only through a getter, with no setters.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.ProductNostock;
import java.io.Serializable;
import java.util.List;

public class OrderPaymentResponse implements Serializable {
    String orderStr;
    String appid;
    String partnerId;
    String prepayId;
    String packageName;
    String nonceStr;
    String timeStamp;
    String sign;
    String payUrl;
    String uniqueOrderNo;
    String mweb_url;
    String err_code;
    String err_code_des;
    /**
     * Primitive boolean, so an unset flag reads as false, the same as an explicit false.
     * productIdList is a separate field that nothing here fills from it.
     */
    boolean hasStock;
    List<ProductNostock> productIdList;
    /**
     * orderPaySuccess is a String, not a boolean, so callers compare its text rather than testing
     * it directly.
     */
    String orderPaySuccess;
    String combineOrderId;

    public String getOrderStr() {
        return orderStr;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getUniqueOrderNo() {
        return uniqueOrderNo;
    }

    public String getMweb_url() {
        return mweb_url;
    }

    public String getErr_code() {
        return err_code;
    }

    public String getErr_code_des() {
        return err_code_des;
    }

    public boolean isHasStock() {
        return hasStock;
    }

    public List<ProductNostock> getProductIdList() {
        return productIdList;
    }

    public String getOrderPaySuccess() {
        return orderPaySuccess;
    }

    public String getCombineOrderId() {
        return combineOrderId;
    }
}
