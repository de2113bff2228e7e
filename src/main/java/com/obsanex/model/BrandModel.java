package com.obsanex.model;

/**
 * One brand in the home screen's brand grid. brandImgUrl is a path relative to
 * StaticUrl.IMAGE_URL.
 */
public class BrandModel {

    private String brandId;
    private String brandName;
    private String brandImgUrl;

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImgUrl() {
        return brandImgUrl;
    }

    public void setBrandImgUrl(String brandImgUrl) {
        this.brandImgUrl = brandImgUrl;
    }
}
