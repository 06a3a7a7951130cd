/*
 * Serializable module that combines a seckill section and a new-user section, each with its own
 * product list, plus a needShow flag. Only seckillInfo can be replaced after creation. Inside
 * SeckillInfo only countDown is writable, so a countdown value can be stored on the object while
 * the begin, end and system times stay as received.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import java.util.List;

public class DecorateModuleSkillAndNewPeopleModel implements Serializable {
    private SeckillInfo seckillInfo;
    private NewPeopleInfo newPeopleInfo;
    /**
     * Defaults to false when never set.
     */
    private boolean needShow;

    public SeckillInfo getSeckillInfo() {
        return seckillInfo;
    }

    public NewPeopleInfo getNewPeopleInfo() {
        return newPeopleInfo;
    }

    public boolean isNeedShow() {
        return needShow;
    }

    public void setSeckillInfo(SeckillInfo seckillInfo) {
        this.seckillInfo = seckillInfo;
    }

    public static class SeckillInfo implements Serializable {
        private String type;
        private String tabDesc;
        private long beginTime;
        private long endTime;
        private long systemCurrentTime;
        /**
         * Starts at -1, not 0, so a caller can tell a countdown that was never set from one that
         * has reached zero.
         */
        private long countDown = -1;
        private List<ProductInfo> productList;

        public String getType() {
            return type;
        }

        public String getTabDesc() {
            return tabDesc;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getSystemCurrentTime() {
            return systemCurrentTime;
        }

        public long getCountDown() {
            return countDown;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        public List<ProductInfo> getProductList() {
            return productList;
        }
    }

    /**
     * New-user section with two description texts and its own product list.
     */
    public static class NewPeopleInfo implements Serializable {
        private String desc1;
        private String desc2;
        private List<ProductInfo> productList;

        public String getDesc1() {
            return desc1;
        }

        public String getDesc2() {
            return desc2;
        }

        public List<ProductInfo> getProductList() {
            return productList;
        }
    }

    /**
     * Product type shared by both sections: id, picture, name and sale price, all as text.
     */
    public static class ProductInfo implements Serializable {
        private String id;
        private String pic;
        private String name;
        private String salePrice;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getSalePrice() {
            return salePrice;
        }
    }
}
