/*
 * Pairs two strings that the constructor sets together and that setters can replace afterwards
 * without checks.
 */
package com.syravo.xg.network.models.responses;

public class SystemParas {
    private String siteid;
    private String sdkkey;

    /**
     * Both arguments are Strings taken in the order siteid, sdkkey, so swapping them compiles
     * without error.
     */
    public SystemParas(String siteid, String sdkkey) {
        this.siteid = siteid;
        this.sdkkey = sdkkey;
    }

    public String getSiteid() {
        return siteid;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public String getSdkkey() {
        return sdkkey;
    }

    public void setSdkkey(String sdkkey) {
        this.sdkkey = sdkkey;
    }
}
