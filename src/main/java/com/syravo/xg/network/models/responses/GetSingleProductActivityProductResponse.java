/*
 * Pairs two lists: link entries, each a nested bean of four strings, and product rows of
 * GetSingleProductActivityProductProductResponse. The getters hand back the stored list references
 * rather than copies, so edits made through them change this object.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class GetSingleProductActivityProductResponse implements Serializable {
    List<LinkTypeListBean> linkTypeList;
    List<GetSingleProductActivityProductProductResponse> productList;

    public List<LinkTypeListBean> getLinkTypeList() {
        return linkTypeList;
    }

    public List<GetSingleProductActivityProductProductResponse> getProductList() {
        return productList;
    }

    /**
     * Replaces the product list reference outright; linkTypeList has no setter here.
     */
    public void setProductList(List<GetSingleProductActivityProductProductResponse> productList) {
        this.productList = productList;
    }

    public static class LinkTypeListBean implements Serializable {
        String linkType;
        String id;
        String pic;
        String linkValue;

        public String getLinkType() {
            return linkType;
        }

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getLinkValue() {
            return linkValue;
        }
    }
}
