/*
 * The outer class has no fields and only scopes its nested types: a category tab with a name and a
 * select flag, and inside it a category list entry with a product type name and its own select
 * flag.
 */
package com.syravo.xg.network.models.responses;

import java.io.Serializable;

public class GetFaultCodeFirstResponse implements Serializable {
    public static class CategoryTabListBean implements Serializable {
        String categoryName;
        /**
         * Select flags default to false and have no setter, so changing a selection needs
         * same-package access or reflection.
         */
        boolean select;

        public String getCategoryName() {
            return categoryName;
        }

        public boolean isSelect() {
            return select;
        }

        public static class CategoryListBean implements Serializable {
            String productTypeName;
            boolean select;

            public String getProductTypeName() {
                return productTypeName;
            }

            public boolean isSelect() {
                return select;
            }
        }
    }
}
