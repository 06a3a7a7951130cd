/*
 * Model with lists of top pictures and ad ids, a nested SecKill block and a settable hasNewProduct
 * flag.
 */
package com.syravo.xg.models;

import java.util.List;

public class NewUserSecondkillModel {
    private List<String> topPic;
    /**
     * topPic and topAdId are separate lists; nothing here checks that their lengths match.
     */
    private List<String> topAdId;
    private SecKill secKill;
    private boolean hasNewProduct;

    public List<String> getTopPic() {
        return topPic;
    }

    public List<String> getTopAdId() {
        return topAdId;
    }

    public SecKill getSecKill() {
        return secKill;
    }

    public void setHasNewProduct(boolean hasNewProduct) {
        this.hasNewProduct = hasNewProduct;
    }

    /**
     * Static nested class, so it can be created without an outer instance; it holds two long times
     * and a list of SecKillProductsModel entries.
     */
    public static class SecKill {
        /**
         * Both times are longs that read 0 when never filled.
         */
        private long currentTime;
        private long activityEndTime;
        private List<SecKillProductsModel> secKillProducts;

        public long getCurrentTime() {
            return currentTime;
        }

        public long getActivityEndTime() {
            return activityEndTime;
        }

        public List<SecKillProductsModel> getSecKillProducts() {
            return secKillProducts;
        }
    }
}
