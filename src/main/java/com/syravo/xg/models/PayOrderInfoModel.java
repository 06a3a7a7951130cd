package com.syravo.xg.models;

import java.util.List;

public class PayOrderInfoModel {
    private ? addressMap;
    private String freight;
    private int integral;
    private String coinNum;
    private String shopwnerEquityStr;
    private List productMapList;
    private String shopwnerEquityAmount;

    public ? getAddressMap() {
        return addressMap;
    }

    public String getFreight() {
        return freight;
    }

    public int getIntegral() {
        return integral;
    }

    public String getCoinNum() {
        return coinNum;
    }

    public String getShopwnerEquityStr() {
        return shopwnerEquityStr;
    }

    public List getProductMapList() {
        return productMapList;
    }

    public String getShopwnerEquityAmount() {
        return shopwnerEquityAmount;
    }
}
