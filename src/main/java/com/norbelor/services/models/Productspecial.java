/*
 * Special price of a product, kept as the text the server sends.
 */
package com.norbelor.services.models;

public class Productspecial {
    private String price;

    public String getPrice() {
        return price;
    }
}
