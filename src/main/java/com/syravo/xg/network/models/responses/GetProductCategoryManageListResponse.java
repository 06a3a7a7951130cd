/*
 * Describes one product category entry: a first-level id, a type name, and a String used as a jump
 * flag. Each field has a plain getter and setter with no checks, and each stays null until set.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetProductCategoryManageListResponse implements Serializable {
    //一级分类 Id (跳转到 2 级页面)
    private String productType1Id;

    public String getProductType1Id() {
        return productType1Id;
    }

    public void setProductType1Id(String productType1Id) {
        this.productType1Id = productType1Id;
    }

    //商品类型名称
    private String sourceProductTypeName;

    public String getSourceProductTypeName() {
        return sourceProductTypeName;
    }

    public void setSourceProductTypeName(String sourceProductTypeName) {
        this.sourceProductTypeName = sourceProductTypeName;
    }

    //Y:房产分类   N:其他    用于跳转
    private String sourceProductTypeId;

    public String getSourceProductTypeId() {
        return sourceProductTypeId;
    }

    public void setSourceProductTypeId(String sourceProductTypeId) {
        this.sourceProductTypeId = sourceProductTypeId;
    }
}
