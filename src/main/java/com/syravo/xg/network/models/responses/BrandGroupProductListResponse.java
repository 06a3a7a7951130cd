package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.SeckillListMode;
import java.io.Serializable;
import java.util.List;

public class BrandGroupProductListResponse implements Serializable {
    List<SeckillListMode> productInfoList;
    LastTimeBean lastTime;
    String brandGroupName;
    String psoterPic;
    String currentTime;

    public List<SeckillListMode> getProductInfoList() {
        return productInfoList;
    }

    public LastTimeBean getLastTime() {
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
        int recLen;

        public int getType() {
            return type;
        }

        public int getRecLen() {
            return recLen;
        }
    }
}
