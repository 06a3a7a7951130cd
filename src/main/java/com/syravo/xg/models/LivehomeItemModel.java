package com.syravo.xg.models;

public class LivehomeItemModel {
    private String id;
    private String liveSceneCover;

    public String getId() {
        return id;
    }

    public String getLiveSceneCover() {
        return liveSceneCover;
    }
}
