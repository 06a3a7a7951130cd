/*
 * Bundles six section models into one object: a limited spike map, an explosion map, one
 * AdOneMapModel, and three AdTwoMapModel entries for clearance, integral mall and a second ad
 * slot. All six come from the single constructor, and each can be swapped individually.
 */
package com.syravo.xg.models;

public class HomeXsqgAdModel {

    private LimitedSpikeMapModel limitedSpikeMap;
    private AdTwoMapModel adClearanceMap;
    private AdOneMapModel adOneMap;
    private AdTwoMapModel adTwoMap;
    private AdTwoMapModel adIntegralMallMap;
    private ExplosionMapModel explosionMap;

    /**
     * Three parameters share the AdTwoMapModel type, so their order matters and a swap still
     * compiles. The second is clearance, the fourth is adTwoMap and the fifth is the integral
     * mall.
     */
    public HomeXsqgAdModel(LimitedSpikeMapModel limitedSpikeMap, AdTwoMapModel adClearanceMap, AdOneMapModel adOneMap, AdTwoMapModel adTwoMap, AdTwoMapModel adIntegralMallMap, ExplosionMapModel explosionMap) {
        this.limitedSpikeMap = limitedSpikeMap;
        this.adClearanceMap  = adClearanceMap;
        this.adOneMap        = adOneMap;
        this.adTwoMap        = adTwoMap;
        this.adIntegralMallMap = adIntegralMallMap;
        this.explosionMap = explosionMap;
    }

    public AdTwoMapModel getAdClearanceMap() {
        return adClearanceMap;
    }

    public void setAdClearanceMap(AdTwoMapModel adClearanceMap) {
        this.adClearanceMap = adClearanceMap;
    }

    /**
     * Despite the List in its name, this returns the single adIntegralMallMap object, not a
     * collection, and setAdIntegralMallList likewise stores one object.
     */
    public AdTwoMapModel getAdIntegralMallList() {
        return adIntegralMallMap;
    }

    public void setAdIntegralMallList(AdTwoMapModel adIntegralMallMap) {
        this.adIntegralMallMap = adIntegralMallMap;
    }

    public LimitedSpikeMapModel getLimitedSpikeMap() {
        return limitedSpikeMap;
    }

    public void setLimitedSpikeMap(LimitedSpikeMapModel limitedSpikeMap) {
        this.limitedSpikeMap = limitedSpikeMap;
    }

    public AdOneMapModel getAdOneMap() {
        return adOneMap;
    }

    public void setAdOneMap(AdOneMapModel adOneMap) {
        this.adOneMap = adOneMap;
    }

    public AdTwoMapModel getAdTwoMap() {
        return adTwoMap;
    }

    public void setAdTwoMap(AdTwoMapModel adTwoMap) {
        this.adTwoMap = adTwoMap;
    }

    public ExplosionMapModel getExplosionMap() {
        return explosionMap;
    }

    public void setExplosionMap(ExplosionMapModel explosionMap) {
        this.explosionMap = explosionMap;
    }

}
