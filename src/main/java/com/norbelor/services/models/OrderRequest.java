/*
 * Body of sendOrder, naming the customer, payment method, time slot and ordered OrderProducts. It
 * also carries a payment transaction id, the offered cans and the money amounts, all held as
 * Strings. The class only stores what callers set, and total is kept as given rather than derived
 * from subtotal, shipping or empty-can price.
 */
package com.norbelor.services.models;

import java.util.ArrayList;

public class OrderRequest {

    private String paymentmethod_id;
    /**
     * Time slot kept as plain text.
     */
    private String timeslot;
    /**
     * Money amounts are Strings, so they are sent as whatever text the caller formats.
     */
    private String shippingprice;
    private String subtotal;

    private String customer_id;

    /**
     * Uses OrderProducts, a different type from the Order_products found in Orders_data replies.
     */
    private ArrayList<OrderProducts> products;

    /**
     * The mixed-case name is kept as it stands, and the getter and setter follow it.
     */
    private String payment_Transaction_Id;

    private String emptycanprice;

    /**
     * Count of offered cans, held as a String like the amounts.
     */
    private String offeredcans;

    private String total;

    public String getTimeslot() {
        return timeslot;
    }

    public void setTimeslot(String timeslot) {
        this.timeslot = timeslot;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getEmptycanprice() {
        return emptycanprice;
    }

    public void setEmptycanprice(String emptycanprice) {
        this.emptycanprice = emptycanprice;
    }

    public String getShippingprice() {
        return shippingprice;
    }

    public void setShippingprice(String shippingprice) {
        this.shippingprice = shippingprice;
    }

    public String getPaymentmethod_id() {
        return paymentmethod_id;
    }

    public void setPaymentmethod_id(String paymentmethod_id) {
        this.paymentmethod_id = paymentmethod_id;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public ArrayList<OrderProducts> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<OrderProducts> products) {
        this.products = products;
    }

    public String getPayment_Transaction_Id() {
        return payment_Transaction_Id;
    }

    public void setPayment_Transaction_Id(String payment_Transaction_Id) {
        this.payment_Transaction_Id = payment_Transaction_Id;
    }

    public String getOfferedcans() {
        return offeredcans;
    }

    public void setOfferedcans(String offeredcans) {
        this.offeredcans = offeredcans;
    }
}
