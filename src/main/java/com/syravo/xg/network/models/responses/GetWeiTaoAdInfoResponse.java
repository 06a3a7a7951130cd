/*
 * A list of link beans plus one address string. Each nested bean holds four read-only strings:
 * link type, link value, picture and id.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetWeiTaoAdInfoResponse implements Serializable {
    List<DataListBean> dataList;
    String wetaoDecorateUrl;

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public String getWetaoDecorateUrl() {
        return wetaoDecorateUrl;
    }

    public static class DataListBean implements Serializable {
        String linkType;
        /**
         * Its getter mirrors this exact spelling, getLingValue, unlike the linkValue name used by
         * the other link beans here.
         */
        String lingValue;
        String pic;
        String id;

        public String getLinkType() {
            return linkType;
        }

        public String getLingValue() {
            return lingValue;
        }

        public String getPic() {
            return pic;
        }

        public String getId() {
            return id;
        }
    }
}
