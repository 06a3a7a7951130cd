/*
 * A process-wide singleton that rejects a call repeated too soon after an identical method name.
 * Each call, whether allowed or rejected, records its method and timestamp for the next check.
 */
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

    public boolean canVist(String method){
        long nowDate = Utils.nowDate2TimeStamp();
        // Only a repeat of the previous method can be refused. A different method is always
        // allowed.
        if(lastMethod.equals(method)){
            if(nowDate - lastTime<0){
                lastMethod = method;//记录上次访问的方法
                lastTime = nowDate;
                return false;
            }
            // A gap below 1 unit of Utils.nowDate2TimeStamp is refused. Because the time is
            // updated even on refusal, rapid repeats keep being refused.
            if(nowDate - lastTime<1){
                lastMethod = method;//记录上次访问的方法
                lastTime = nowDate;
                return false;
            }
        }
        lastMethod = method;//记录上次访问的方法
        lastTime = nowDate;
        return true;
    }
}
