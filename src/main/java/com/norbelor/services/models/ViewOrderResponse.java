/*
 * Reply of viewOrder, holding one Orders_data rather than the list that Masterdata carries.
 */
package com.norbelor.services.models;

public class ViewOrderResponse {

    private Orders_data orders_data;

    public Orders_data getOrders_data() {
        return orders_data;
    }

    public void setOrders_data(Orders_data orders_data) {
        this.orders_data = orders_data;
    }
}
