package com.syravo.xg.models;

import java.util.List;

public class DecorateModuleListModel {
    private String moduleType;
    private String decorateModulePic;
    private List<ModuleMapListModel> moduleMapList;
    private DecorateModuleSeckillModel secKillMap;
    private List activityRecommendMenuViewList;
    private List moduleNavigationList1;
    private List moduleNavigationList2;
    private List moduleNavigationList3;
    private String expressNewsViewList;
    private ? seckillNewPeopleModuleView;
    private String decorateModuleId;
    private boolean showHotBrandToggleBtn;
    private String hotBrandViewList;
    public String MODULETYPE_IMAGE;
    public String MODULETYPE_SECKILL;
    public String MODULETYPE_NAVIGATION;
    public String MODULETYPE_SECKILL_AND_NEW_USER;
    public String MODULETYPE_BULLETIN;
    public String MODULETYPE_POPULAR_BRAND;
    public String MODULETYPE_SPECIAL_RECOMMENDED_MENU_MODULE;

    public String getModuleType() {
        return moduleType;
    }

    public String getDecorateModulePic() {
        return decorateModulePic;
    }

    public List<ModuleMapListModel> getModuleMapList() {
        return moduleMapList;
    }

    public DecorateModuleSeckillModel getSecKillMap() {
        return secKillMap;
    }

    public List getActivityRecommendMenuViewList() {
        return activityRecommendMenuViewList;
    }

    public List getModuleNavigationList1() {
        return moduleNavigationList1;
    }

    public List getModuleNavigationList2() {
        return moduleNavigationList2;
    }

    public List getModuleNavigationList3() {
        return moduleNavigationList3;
    }

    public String getExpressNewsViewList() {
        return expressNewsViewList;
    }

    public ? getSeckillNewPeopleModuleView() {
        return seckillNewPeopleModuleView;
    }

    public String getDecorateModuleId() {
        return decorateModuleId;
    }

    public boolean isShowHotBrandToggleBtn() {
        return showHotBrandToggleBtn;
    }

    public String getHotBrandViewList() {
        return hotBrandViewList;
    }

    public void setHotBrandViewList(String hotBrandViewList) {
        this.hotBrandViewList = hotBrandViewList;
    }
}
