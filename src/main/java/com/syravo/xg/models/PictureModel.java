/*
 * Holds one banner item: a picture, its back picture, an optional video url and an int type.
 * Extending BaseObjectBanner lets it be handed to the banner library directly.
 */
package com.syravo.xg.models;

import com.youth.banner.BaseObjectBanner;

public class PictureModel extends BaseObjectBanner {
    private String pic;
    private int type;
    private String backPicture;
    private String videoUrl;

    /**
     * Sets only the picture. Type stays 0 and the back picture and video url stay null until their
     * setters are called.
     */
    public PictureModel(String pic) {
        this.pic = pic;
    }

    public PictureModel() {
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBackPicture() {
        return backPicture;
    }

    public void setBackPicture(String backPicture) {
        this.backPicture = backPicture;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
