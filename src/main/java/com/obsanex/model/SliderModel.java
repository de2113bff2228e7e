package com.obsanex.model;

/**
 * One home slider banner. imgUrl is a path relative to StaticUrl.IMAGE_URL.
 */
public class SliderModel {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
