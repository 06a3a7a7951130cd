/*
 * Brand group result with products, a name, a poster and a begin/end time window; getLastTime uses
 * currentTime to place the present within that window.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.SeckillListMode;
import java.io.Serializable;
import java.util.List;

public class BrandGroupProductListResponse implements Serializable {
    List<SeckillListMode> productInfoList;
    String brandGroupName;
    String psoterPic;
    long beginTime;
    long endTime;
    String currentTime;

    public List<SeckillListMode> getProductInfoList() {
        return productInfoList;
    }

    /** At the current time: 0 up to the group's start, 1 up to its end, 2 after; and the time left until that change. */
    public LastTimeBean getLastTime() {
        // Long.parseLong throws NumberFormatException if currentTime is null or not a whole
        // number.
        long now = Long.parseLong(currentTime);
        LastTimeBean lastTime = new LastTimeBean();
        // Example: with beginTime 1000, endTime 5000 and now 3000 the type is 1; now equal to
        // beginTime still gives type 0.
        lastTime.type = now <= beginTime ? 0 : now <= endTime ? 1 : 2;
        // Continuing the example, recLen is 5000 - 3000 = 2000; for type 2 the difference is
        // negative and max clamps it to 0.
        lastTime.recLen = Math.max(0, (lastTime.type == 0 ? beginTime : endTime) - now);
        return lastTime;
    }

    public String getBrandGroupName() {
        return brandGroupName;
    }

    public String getPsoterPic() {
        return psoterPic;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public static class LastTimeBean implements Serializable {
        int type;
        long recLen;

        public int getType() {
            return type;
        }

        public long getRecLen() {
            return recLen;
        }
    }
}
