/*
 * Holds one order as plain text fields, written one setter at a time and read back through
 * getters. There is no constructor logic, parsing or checking, so every field starts as null and
 * keeps whatever text, null included, a setter is given. Amounts, coordinates, dates, times and
 * flags all stay strings. Any conversion or comparison is left to the code that reads them, which
 * must use equals rather than == on these values.
 */
package com.obsanex.model;

/**
 * One order as the order lists receive it from the server. actionTime and action_time are two
 * separate fields, and the list screens fill both from the same "action_time" value.
 */
public class OrderlistModel {

    /**
     * The order's key as text; nothing here checks that it is set or unique.
     */
    private String order_id;
    private String user_id;
    private String assign_shop_id;
    private String assign_delboy_id;
    private String status;
    private String cart_user_id;
    private String cart_unique_id;
    /**
     * Separate from update_payment_method: setting one never changes the other, and
     * getPayment_method returns only this field.
     */
    private String payment_method;
    private String update_payment_method;
    private String payment_type;
    private String referrence_transaction_id;
    /**
     * Kept apart from updated_total_amount, so a total set later through that setter does not
     * change what getTotal_amount returns.
     */
    private String total_amount;
    private String updated_total_amount;
    private String shipping_address;
    /**
     * Coordinates as text, so numeric use needs parsing: Double.parseDouble turns "18.52" into
     * 18.52 but throws NumberFormatException on empty or non-numeric text and NullPointerException
     * on null.
     */
    private String latitude;
    private String longitude;
    private String updated_shipping_charges;
    /**
     * Order, update and delivery moments are all separate strings, and no shared format is
     * enforced here.
     */
    private String order_date;
    private String user_pending_bill;
    private String pending_bill_status;
    private String pending_bill_updatedy;
    private String pending_bii_date;
    private String distance;
    private String address_id;
    private String actionTime;
    /**
     * Five address parts held apart from shipping_address; nothing here joins them or keeps them
     * consistent with it.
     */
    private String address1;
    private String address2;
    private String address3;
    private String address4;
    private String address5;
    private String area;
    /**
     * Text rather than a number, so any leading zero is kept as written.
     */
    private String pincode;
    /**
     * A flag kept as text and unchecked here, so a reader must handle null before comparing it.
     */
    private String show_cart;
    /**
     * Shares its server key with actionTime but not its storage, so the two agree only when both
     * setters are given the same value.
     */
    private String action_time;
    private String updated_at;
    /**
     * A charge as text, independent of updated_shipping_charges; setting one leaves the other as
     * it was.
     */
    private String aam_delivery_charge;
    /**
     * Date and time are two strings that nothing here combines or parses, so ordering orders by
     * delivery moment needs both parsed together.
     */
    private String delivery_date;
    private String delivery_time;
    private String delivery_method;
    private String payment_option;
    /**
     * Flags as text whose allowed values are not checked, so readers compare strings and must
     * allow for null.
     */
    private String admin_approve;
    private String color_flag;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setAssign_shop_id(String assign_shop_id) {
        this.assign_shop_id = assign_shop_id;
    }

    public String getAssign_delboy_id() {
        return assign_delboy_id;
    }

    public void setAssign_delboy_id(String assign_delboy_id) {
        this.assign_delboy_id = assign_delboy_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCart_user_id() {
        return cart_user_id;
    }

    public void setCart_user_id(String cart_user_id) {
        this.cart_user_id = cart_user_id;
    }

    public String getCart_unique_id() {
        return cart_unique_id;
    }

    public void setCart_unique_id(String cart_unique_id) {
        this.cart_unique_id = cart_unique_id;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setUpdate_payment_method(String update_payment_method) {
        this.update_payment_method = update_payment_method;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void setReferrence_transaction_id(String referrence_transaction_id) {
        this.referrence_transaction_id = referrence_transaction_id;
    }

    /**
     * Returns total_amount only; setUpdated_total_amount writes a different field that this class
     * gives no getter for.
     */
    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setUpdated_total_amount(String updated_total_amount) {
        this.updated_total_amount = updated_total_amount;
    }

    /**
     * The whole shipping address text, independent of address1 to address5 and area, so setting
     * one does not update the others.
     */
    public String getShipping_address() {
        return shipping_address;
    }

    public void setShipping_address(String shipping_address) {
        this.shipping_address = shipping_address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setUpdated_shipping_charges(String updated_shipping_charges) {
        this.updated_shipping_charges = updated_shipping_charges;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public void setUser_pending_bill(String user_pending_bill) {
        this.user_pending_bill = user_pending_bill;
    }

    public void setPending_bill_status(String pending_bill_status) {
        this.pending_bill_status = pending_bill_status;
    }

    public void setPending_bill_updatedy(String pending_bill_updatedy) {
        this.pending_bill_updatedy = pending_bill_updatedy;
    }

    public void setPending_bii_date(String pending_bii_date) {
        this.pending_bii_date = pending_bii_date;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    /**
     * Returns the camel-case field, not action_time, so a model filled only through setAction_time
     * gives null here.
     */
    public String getActionTime() {
        return actionTime;
    }

    public void setActionTime(String actionTime) {
        this.actionTime = actionTime;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getAddress4() {
        return address4;
    }

    public void setAddress4(String address4) {
        this.address4 = address4;
    }

    public String getAddress5() {
        return address5;
    }

    public void setAddress5(String address5) {
        this.address5 = address5;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getShow_cart() {
        return show_cart;
    }

    public void setShow_cart(String show_cart) {
        this.show_cart = show_cart;
    }

    /**
     * Writes action_time, which no getter here returns, so this call leaves getActionTime's result
     * unchanged.
     */
    public void setAction_time(String action_time) {
        this.action_time = action_time;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getAam_delivery_charge() {
        return aam_delivery_charge;
    }

    public void setAam_delivery_charge(String aam_delivery_charge) {
        this.aam_delivery_charge = aam_delivery_charge;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(String delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getDelivery_method() {
        return delivery_method;
    }

    public void setDelivery_method(String delivery_method) {
        this.delivery_method = delivery_method;
    }

    public String getPayment_option() {
        return payment_option;
    }

    public void setPayment_option(String payment_option) {
        this.payment_option = payment_option;
    }

    public String getAdmin_approve() {
        return admin_approve;
    }

    public void setAdmin_approve(String admin_approve) {
        this.admin_approve = admin_approve;
    }

    public String getColor_flag() {
        return color_flag;
    }

    public void setColor_flag(String color_flag) {
        this.color_flag = color_flag;
    }
}
