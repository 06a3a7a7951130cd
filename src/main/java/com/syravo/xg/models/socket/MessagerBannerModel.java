/*
 * A read-only holder of one carouselInfo string, with no setter.
 */
package com.syravo.xg.models.socket;

public class MessagerBannerModel {
    private String carouselInfo;

    public String getCarouselInfo() {
        return carouselInfo;
    }
}
