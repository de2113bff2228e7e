/*
 * Carries one delivery person's id, name, mobile number and photo path as text. The "0" and empty
 * conventions in the class comment are not enforced here, so callers must test for them
 * themselves.
 */
package com.obsanex.model;

/**
 * One delivery person. A mobile_number of "0" means none, and an empty imgeurl means no photo.
 */
public class DeliveryBoyModel {

    private String id;
    private String name;
    private String mobile_number;
    private String imgeurl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getImgeurl() {
        return imgeurl;
    }

    public void setImgeurl(String imgeurl) {
        this.imgeurl = imgeurl;
    }
}
