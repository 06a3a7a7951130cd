/*
 * Holds a list of SvipProductRecommendListTopBean tabs; setTabList replaces the reference and
 * getTabList returns it, null until set.
 */
package com.syravo.xg.models;

import com.syravo.xg.network.models.responses.SvipProductRecommendListTopBean;
import java.util.List;

public class SuperVipProductTopModel {
    private List<SvipProductRecommendListTopBean> tabList;

    public List<SvipProductRecommendListTopBean> getTabList() {
        return tabList;
    }

    public void setTabList(List<SvipProductRecommendListTopBean> tabList) {
        this.tabList = tabList;
    }
}
