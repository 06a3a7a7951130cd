package com.syravo.xg.models;

public class DecorateModuleSkillAndNewPeopleModel {
    private ? seckillInfo;
    private String newPeopleInfo;

    public ? getSeckillInfo() {
        return seckillInfo;
    }

    public String getNewPeopleInfo() {
        return newPeopleInfo;
    }
}
