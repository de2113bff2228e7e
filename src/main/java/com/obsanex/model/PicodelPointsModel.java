/*
 * Plain mutable bean for one points-history entry; its four fields hold strings exactly as set,
 * with no parsing or validation, and each stays null until its setter runs.
 */
package com.obsanex.model;

/**
 * One entry of the shop's points history.
 */
public class PicodelPointsModel {

    private String points;
    private String referto;
    private String status;
    /**
     * Stored as given; no date format is enforced here.
     */
    private String createdat;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getReferto() {
        return referto;
    }

    public void setReferto(String referto) {
        this.referto = referto;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatedat() {
        return createdat;
    }

    public void setCreatedat(String createdat) {
        this.createdat = createdat;
    }
}
