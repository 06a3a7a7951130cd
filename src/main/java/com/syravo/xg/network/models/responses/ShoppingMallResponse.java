package com.syravo.xg.network.models.responses;

import java.io.Serializable;
import java.util.List;

public class ShoppingMallResponse implements Serializable {
    String searchName;
    List<DataListBean> dataList;

    public String getSearchName() {
        return searchName;
    }

    public List<DataListBean> getDataList() {
        return dataList;
    }

    public static class DataListBean implements Serializable {
        String categoryIdl;
        boolean select;

        public String getCategoryIdl() {
            return categoryIdl;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
