package com.obsanex.model;

/**
 * One text row of the product filter lists (a price or discount range, a sort order, a seller or a
 * brand).
 */
public class Movie {

    private String title;

    public Movie(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
