/*
 * Mutable bean for either an offered recharge plan or one past recharge. Each of its twelve fields
 * is a plain string stored exactly as set and left null until set. Nothing here parses amounts,
 * points or dates, so callers must convert them themselves.
 */
package com.obsanex.model;

/**
 * A recharge plan on the recharge screen, or one past recharge in the history. bgcolor is a
 * colour string such as "#2196F3"; recharge holds the amount.
 */
public class RechargePlanModel {

    private String id;
    private String planName;
    private String points;
    private String recharge;
    /**
     * Held apart from recharge as its own string; nothing here derives one from the other, so the
     * two can disagree if they are set inconsistently.
     */
    private String afterGst;
    private String bgcolor;
    private String payment_mode;
    /**
     * The staff name and image URL sit beside this id, and none of the three is looked up or kept
     * in step with a StaffModel here.
     */
    private String staffid;
    private String staffname;
    private String staffImgUrl;
    private String invoiceId;
    /**
     * Stored as given, with no date format enforced.
     */
    private String rdate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public String getAfterGst() {
        return afterGst;
    }

    public void setAfterGst(String afterGst) {
        this.afterGst = afterGst;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getPayment_mode() {
        return payment_mode;
    }

    public void setPayment_mode(String payment_mode) {
        this.payment_mode = payment_mode;
    }

    public void setStaffid(String staffid) {
        this.staffid = staffid;
    }

    public String getStaffname() {
        return staffname;
    }

    public void setStaffname(String staffname) {
        this.staffname = staffname;
    }

    public String getStaffImgUrl() {
        return staffImgUrl;
    }

    public void setStaffImgUrl(String staffImgUrl) {
        this.staffImgUrl = staffImgUrl;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getRdate() {
        return rdate;
    }

    public void setRdate(String rdate) {
        this.rdate = rdate;
    }
}
