/*
 * Plain holder for one order item's values as text, with a getter and a setter per field. There is
 * no checking, so every field starts as null and any setter accepts null.
 */
package com.obsanex.model;

/**
 * One item of an order. product_image is a path relative to the product image host, and
 * item_price and iten_qty are numeric text.
 */
public class CartitemModel {

    private String product_id;
    private String product_image;
    private String brand_name;
    private String product_name;
    /**
     * Kept apart from item_price, so a product's MRP and its charged price can differ.
     */
    private String product_mrp;
    /**
     * Price and quantity stay strings, so arithmetic on them needs parsing by the reader, and
     * Integer.parseInt or Double.parseDouble throw on empty or non-numeric text.
     */
    private String item_price;
    private String iten_qty;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_mrp() {
        return product_mrp;
    }

    public void setProduct_mrp(String product_mrp) {
        this.product_mrp = product_mrp;
    }

    public String getItem_price() {
        return item_price;
    }

    public void setItem_price(String item_price) {
        this.item_price = item_price;
    }

    public String getIten_qty() {
        return iten_qty;
    }

    public void setIten_qty(String iten_qty) {
        this.iten_qty = iten_qty;
    }
}
