package com.syravo.xg.models;

public class PublishDynamicPictureModel {
    public static class Picture {

    }

    public static class Video {

    }
}
