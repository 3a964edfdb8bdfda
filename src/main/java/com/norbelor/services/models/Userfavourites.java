/*
 * A favourite as returned by the server, holding only product_id.
 */
package com.norbelor.services.models;

public class Userfavourites {
    private String product_id;

    public String getProduct_id() {
        return product_id;
    }
}
