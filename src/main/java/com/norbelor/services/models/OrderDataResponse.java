package com.norbelor.services.models;

public class OrderDataResponse {

    private Orderdata orderdata;

    public Orderdata getOrderdata() {
        return orderdata;
    }

    public void setOrderdata(Orderdata orderdata) {
        this.orderdata = orderdata;
    }

    @Override
    public String toString() {
        return "ClassPojo [orderdata = " + orderdata + "]";
    }
}
