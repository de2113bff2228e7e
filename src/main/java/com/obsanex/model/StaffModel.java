/*
 * Mutable holder for one staff member's id, name, mobile number and image URL, each a string left
 * null until its setter runs.
 */
package com.obsanex.model;

/**
 * One staff member. An empty imageUrl means the staff member has no photo.
 */
public class StaffModel {

    private String id;
    private String staffName;
    /**
     * Kept as text, so leading zeros or a country prefix survive unchanged.
     */
    private String mobile;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
