/*
 * Serializable read-only seckill time slot: currentTime and beginTime as longs, beginTime also
 * preformatted as beginTimeStr, and a context text.
 */
package com.syravo.xg.models;

import java.io.Serializable;

public class DecorateModuleSeckillTimeModel implements Serializable {
    private long currentTime;
    private long beginTime;
    private String beginTimeStr;
    private String context;

    public long getCurrentTime() {
        return currentTime;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getBeginTimeStr() {
        return beginTimeStr;
    }

    public String getContext() {
        return context;
    }
}
