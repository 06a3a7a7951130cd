package com.syravo.xg.manager;

import com.syravo.xg.utils.Utils;

public class RequestTimesManager {
    private static RequestTimesManager instance = new RequestTimesManager();

    private String lastMethod = "";
    private long lastTime;

    private RequestTimesManager(){}

    public static RequestTimesManager getInstance(){
        return instance;
    }

    /**
     * Refuses a repeat of the same name when the time has not moved forward by at least 1. A
     * different name always passes. Every call, allowed or refused, records its name and time.
     */
    public boolean canVist(String self){
        long nowDate = Utils.nowDate2TimeStamp();
        if(lastMethod.equals(self)){
            if(nowDate - lastTime<0){
                lastMethod = self;//记录上次访问的方法
                lastTime = nowDate;
                return false;
            }
            if(nowDate - lastTime<1){
                lastMethod = self;//记录上次访问的方法
                lastTime = nowDate;
                return false;
            }
        }
        lastMethod = self;//记录上次访问的方法
        lastTime = nowDate;
        return true;
    }
}
