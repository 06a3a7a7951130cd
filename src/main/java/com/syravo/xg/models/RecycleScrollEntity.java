package com.syravo.xg.models;

public class RecycleScrollEntity {
    public String scrollOffset;
    public String scrollPosition;
}
