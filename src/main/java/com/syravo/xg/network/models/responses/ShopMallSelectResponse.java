/*
 * Collects selection data in one object: a price section name, a category group, four
 * name-plus-list groups (brand, sex name, suit people name, season) and an allCategory String.
 * Each group is its own static nested class. Every getter returns the stored object, or null when
 * it was never set.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.NameAndValueMode;
import com.syravo.xg.models.ShopMallClazzItem;
import java.io.Serializable;
import java.util.List;

public class ShopMallSelectResponse implements Serializable {
    String priceSectionName;
    ProductTypeMapBean productTypeMap;
    BrandMapBean brandMap;
    SexNameMapBean sexNameMap;
    ProductSuitPeopleNameMapBean productSuitPeopleNameMap;
    SeasonMapBean seasonMap;
    /**
     * A single String, kept apart from the category list held inside productTypeMap.
     */
    String allCategory;

    public String getPriceSectionName() {
        return priceSectionName;
    }

    public ProductTypeMapBean getProductTypeMap() {
        return productTypeMap;
    }

    public BrandMapBean getBrandMap() {
        return brandMap;
    }

    public SexNameMapBean getSexNameMap() {
        return sexNameMap;
    }

    public ProductSuitPeopleNameMapBean getProductSuitPeopleNameMap() {
        return productSuitPeopleNameMap;
    }

    public SeasonMapBean getSeasonMap() {
        return seasonMap;
    }

    public String getAllCategory() {
        return allCategory;
    }

    /**
     * The category group: a parent name plus a list of ShopMallClazzItem entries. In the other
     * groups, the lists hold NameAndValueMode instead.
     */
    public static class ProductTypeMapBean implements Serializable {
        List<ShopMallClazzItem> categoryList;
        String parentName;

        public List<ShopMallClazzItem> getCategoryList() {
            return categoryList;
        }

        public String getParentName() {
            return parentName;
        }
    }

    /**
     * BrandMapBean, SexNameMapBean, ProductSuitPeopleNameMapBean and SeasonMapBean share this
     * exact shape: a name plus a NameAndValueMode list called productList. They are still separate
     * types with no common supertype besides Serializable, so code written for one does not accept
     * another.
     */
    public static class BrandMapBean implements Serializable {
        List<NameAndValueMode> productList;
        String name;

        public List<NameAndValueMode> getProductList() {
            return productList;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Same fields as BrandMapBean, but a distinct type, so a field change made there does not
     * carry over here.
     */
    public static class SexNameMapBean implements Serializable {
        List<NameAndValueMode> productList;
        String name;

        public List<NameAndValueMode> getProductList() {
            return productList;
        }

        public String getName() {
            return name;
        }
    }

    public static class ProductSuitPeopleNameMapBean implements Serializable {
        List<NameAndValueMode> productList;
        String name;

        public List<NameAndValueMode> getProductList() {
            return productList;
        }

        public String getName() {
            return name;
        }
    }

    public static class SeasonMapBean implements Serializable {
        List<NameAndValueMode> productList;
        String name;

        public List<NameAndValueMode> getProductList() {
            return productList;
        }

        public String getName() {
            return name;
        }
    }
}
