/*
 * Serializable holder for a seckill decoration module: a flag string plus two lists, one of time
 * entries and one of product entries. The setters store the given references as they are and the
 * getters return them unchecked, so either list may be null. The flag is kept as a String, not a
 * boolean.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import java.util.List;

public class DecorateModuleSeckillModel implements Serializable {
    private String isSpop;
    private List<DecorateModuleSeckillTimeModel> seckillList;
    private List<DecorateModuleSeckillProductInfoModel> productInfoList;

    public String getIsSpop() {
        return isSpop;
    }

    public void setIsSpop(String isSpop) {
        this.isSpop = isSpop;
    }

    public List<DecorateModuleSeckillTimeModel> getSeckillList() {
        return seckillList;
    }

    public void setSeckillList(List<DecorateModuleSeckillTimeModel> seckillList) {
        this.seckillList = seckillList;
    }

    public List<DecorateModuleSeckillProductInfoModel> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<DecorateModuleSeckillProductInfoModel> productInfoList) {
        this.productInfoList = productInfoList;
    }
}
