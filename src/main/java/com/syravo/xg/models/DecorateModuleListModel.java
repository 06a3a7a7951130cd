/*
 * Serializable description of one decorated page module: a moduleType code, a picture and id, and
 * a separate field or list for each kind of module content. Nothing in the class ties moduleType
 * to which content fields are set. Callers compare moduleType against the MODULETYPE constants,
 * read the fields they need and check each for null. Only hotBrandViewList has a setter; every
 * other field is read-only. Three nested Serializable classes describe the menu, brand and news
 * items held in the lists.
 */
package com.syravo.xg.models;

import java.io.Serializable;

import java.util.List;

public class DecorateModuleListModel implements Serializable {
    /**
     * The type codes are Strings, so compare them to moduleType with equals, not ==. They run from
     * "1" to "7" with no gaps.
     */
    public static final String MODULETYPE_IMAGE = "1";
    public static final String MODULETYPE_SECKILL = "2";
    public static final String MODULETYPE_NAVIGATION = "3";
    public static final String MODULETYPE_SECKILL_AND_NEW_USER = "4";
    public static final String MODULETYPE_BULLETIN = "5";
    public static final String MODULETYPE_POPULAR_BRAND = "6";
    public static final String MODULETYPE_SPECIAL_RECOMMENDED_MENU_MODULE = "7";

    /**
     * Holds one of the MODULETYPE codes; nothing here rejects other values or null.
     */
    private String moduleType;
    private String decorateModulePic;
    private List<ModuleMapListModel> moduleMapList;
    private DecorateModuleSeckillModel secKillMap;
    private List<ActivityRecommendMenu> activityRecommendMenuViewList;
    /**
     * Three parallel navigation lists with the same element type; the class sets no rule for how
     * items are split among them.
     */
    private List<DecorateModuleNavigationModel> moduleNavigationList1;
    private List<DecorateModuleNavigationModel> moduleNavigationList2;
    private List<DecorateModuleNavigationModel> moduleNavigationList3;
    private List<ExpressNewsView> expressNewsViewList;
    /**
     * Of type DecorateModuleSkillAndNewPeopleModel, which can carry both a seckill section and a
     * new-user section at once.
     */
    private DecorateModuleSkillAndNewPeopleModel seckillNewPeopleModuleView;
    private String decorateModuleId;
    /**
     * Defaults to false when never set.
     */
    private boolean showHotBrandToggleBtn;
    private List<BrandView> hotBrandViewList;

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

    public List<ActivityRecommendMenu> getActivityRecommendMenuViewList() {
        return activityRecommendMenuViewList;
    }

    public List<DecorateModuleNavigationModel> getModuleNavigationList1() {
        return moduleNavigationList1;
    }

    public List<DecorateModuleNavigationModel> getModuleNavigationList2() {
        return moduleNavigationList2;
    }

    public List<DecorateModuleNavigationModel> getModuleNavigationList3() {
        return moduleNavigationList3;
    }

    public List<ExpressNewsView> getExpressNewsViewList() {
        return expressNewsViewList;
    }

    public DecorateModuleSkillAndNewPeopleModel getSeckillNewPeopleModuleView() {
        return seckillNewPeopleModuleView;
    }

    public String getDecorateModuleId() {
        return decorateModuleId;
    }

    public boolean isShowHotBrandToggleBtn() {
        return showHotBrandToggleBtn;
    }

    public List<BrandView> getHotBrandViewList() {
        return hotBrandViewList;
    }

    /**
     * The only setter in the class; it replaces the list reference without copying it.
     */
    public void setHotBrandViewList(List<BrandView> hotBrandViewList) {
        this.hotBrandViewList = hotBrandViewList;
    }

    /**
     * Recommended menu item with an id, a name and introduction text.
     */
    public static class ActivityRecommendMenu implements Serializable {
        private String id;
        private String menuName;
        private String menuIntroduction;

        public String getId() {
            return id;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getMenuIntroduction() {
            return menuIntroduction;
        }
    }

    /**
     * Brand entry with a keyword and a logo picture string.
     */
    public static class BrandView implements Serializable {
        private String keyword;
        private String brandLogo;

        public String getKeyword() {
            return keyword;
        }

        public String getBrandLogo() {
            return brandLogo;
        }
    }

    /**
     * News item whose linkType is an int while msgType and recType are Strings; it carries both a
     * linkValue and a linkUrl.
     */
    public static class ExpressNewsView implements Serializable {
        private String msgType;
        private String recType;
        private int linkType;
        private String linkValue;
        private String linkUrl;
        private String summary;

        public String getMsgType() {
            return msgType;
        }

        public String getRecType() {
            return recType;
        }

        public int getLinkType() {
            return linkType;
        }

        public String getLinkValue() {
            return linkValue;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getSummary() {
            return summary;
        }
    }
}
