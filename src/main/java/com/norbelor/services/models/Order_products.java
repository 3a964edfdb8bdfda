/*
 * A line of a returned order as the server sends it, with name, quantity and total held as text.
 */
package com.norbelor.services.models;

public class Order_products {
    private String name;
    private String quantity;
    private String total;

    public String getName() {
        return name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getTotal() {
        return total;
    }
}
