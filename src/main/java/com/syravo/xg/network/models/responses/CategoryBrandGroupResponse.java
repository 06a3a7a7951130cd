/*
 * Category brand group result: a list of group models, an aspect ratio string, and a map from
 * string keys to brand group lists.
 */
package com.syravo.xg.network.models.responses;

import com.syravo.xg.models.CategoryBrandGroupModel;
import com.syravo.xg.models.GroupTeMaiModle;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class CategoryBrandGroupResponse implements Serializable {
    List<CategoryBrandGroupModel> dataList;
    String aspectRatio;
    /**
     * Typed as HashMap; it stays null until assigned, and the getter returns it as stored.
     */
    HashMap<String,List<GroupTeMaiModle>> brandGroupMap;

    public List<CategoryBrandGroupModel> getDataList() {
        return dataList;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public HashMap<String,List<GroupTeMaiModle>> getBrandGroupMap() {
        return brandGroupMap;
    }
}
