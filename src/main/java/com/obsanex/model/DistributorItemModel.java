package com.obsanex.model;

/**
 * One product brand of a distributor and its product count, both as text.
 */
public class DistributorItemModel {

    private String product_brand;
    private String product_Count;

    public String getProduct_brand() {
        return product_brand;
    }

    public String getProduct_Count() {
        return product_Count;
    }
}
