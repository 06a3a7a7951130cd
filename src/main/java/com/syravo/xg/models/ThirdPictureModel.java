package com.syravo.xg.models;

public class ThirdPictureModel {
    private String pic;

    public String getPic() {
        return pic;
    }
}
