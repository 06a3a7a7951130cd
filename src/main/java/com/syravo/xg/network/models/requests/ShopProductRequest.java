/*
 * Holds a paged product query for a mchtId and a member, with optional filters for type, brand,
 * class, product type and search text. Every field starts null and is filled only through its
 * setter, and no getter is declared, so outside this package the values can only be written.
 */
package com.syravo.xg.network.models.requests;

public class ShopProductRequest {
    String mchtId;
    String memberId;
    String currentPage;
    String type;
    String brandId;
    String classId;
    String productTypeId;
    String searchName;

    public void setMchtId(String mchtId) {
        this.mchtId = mchtId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * The page number is kept as text, like every other field here.
     */
    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setProductTypeId(String productTypeId) {
        this.productTypeId = productTypeId;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
