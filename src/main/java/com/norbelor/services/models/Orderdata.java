/*
 * Reply to a sent order; its order_id is what the success dialog is given.
 */
package com.norbelor.services.models;

public class Orderdata {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
