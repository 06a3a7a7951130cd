package com.syravo.xg.models;

public class DecorateModuleSkillAndNewPeopleModel {
    private SeckillInfo seckillInfo;
    private NewPeopleInfo newPeopleInfo;
    private boolean needShow;

    public SeckillInfo getSeckillInfo() {
        return seckillInfo;
    }

    public NewPeopleInfo getNewPeopleInfo() {
        return newPeopleInfo;
    }

    public boolean isNeedShow() {
        return needShow;
    }

    public void setSeckillInfo(SeckillInfo seckillInfo) {
        this.seckillInfo = seckillInfo;
    }

    public static class SeckillInfo {

    }

    public static class NewPeopleInfo {

    }
}
