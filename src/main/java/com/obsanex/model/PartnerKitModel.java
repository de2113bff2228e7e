/*
 * Mutable holder for one kit's name, amount and shop category, each kept as the string it was
 * given; nothing here parses or checks a field.
 */
package com.obsanex.model;

/**
 * One partner kit offered at registration.
 */
public class PartnerKitModel {

    private String kitName;
    /**
     * Kept as text, so any numeric use has to parse it first.
     */
    private String kitAmount;
    private String shopcategory;

    public String getKitName() {
        return kitName;
    }

    public void setKitName(String kitName) {
        this.kitName = kitName;
    }

    public String getKitAmount() {
        return kitAmount;
    }

    public void setKitAmount(String kitAmount) {
        this.kitAmount = kitAmount;
    }

    public void setShopcategory(String shopcategory) {
        this.shopcategory = shopcategory;
    }
}
