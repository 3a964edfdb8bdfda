/*
 * Request body naming the order to cancel; Gson writes the key as order_id.
 */
package com.norbelor.services.models;

public class CancelOrderRequest {
    private String order_id;

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
