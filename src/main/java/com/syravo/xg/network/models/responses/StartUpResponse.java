/*
 * Holds three long values and one string. The single constructor sets all of them, and afterwards
 * each can be read and replaced through plain getters and setters with no checks.
 */
package com.syravo.xg.network.models.responses;

public class StartUpResponse {
    private long tranTime = 0;
    private long sysTime = 0;
    private long activitySelectionTime = 0;
    private String systemBootPage;

    /**
     * The three longs share a type and are taken by position as tranTime, sysTime, then
     * activitySelectionTime, so swapped arguments compile without error.
     */
    public StartUpResponse(long tranTime, long sysTime, long activitySelectionTime, String systemBootPage) {

        this.tranTime = tranTime;
        this.sysTime = sysTime;
        this.activitySelectionTime = activitySelectionTime;
        this.systemBootPage = systemBootPage;
    }

    public String getSystemBootPage() {
        return systemBootPage;
    }

    public void setSystemBootPage(String systemBootPage) {
        this.systemBootPage = systemBootPage;
    }

    public long getTranTime() {
        return tranTime;
    }

    public void setTranTime(long tranTime) {
        this.tranTime = tranTime;
    }

    public long getSysTime() {
        return sysTime;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public long getActivitySelectionTime() {
        return activitySelectionTime;
    }

    public void setActivitySelectionTime(long activitySelectionTime) {
        this.activitySelectionTime = activitySelectionTime;
    }
}
