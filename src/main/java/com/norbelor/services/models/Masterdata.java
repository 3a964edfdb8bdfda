/*
 * Bundles everything the master-data endpoint returns in one reply. That covers admin contact
 * numbers, the category and product tree, the user block and order history, price settings, offer
 * text and image, and location codes. It also holds order-status and payment-method lists and a
 * from/to time pair. It is a flat holder with no logic, and each getter returns the stored
 * reference. No toString is defined, so logging MasterDataResponse shows only a default object
 * string.
 */
package com.norbelor.services.models;

import java.util.ArrayList;

public class Masterdata {

    private String adminphonenumber;

    /**
     * Order history list for this reply; ViewOrderResponse carries a single Orders_data of the
     * same type.
     */
    private ArrayList<Orders_data> orders_data;

    private ArrayList<Category_products_data> category_products_data;

    /**
     * This price setting is kept as a String, so callers must parse it before arithmetic;
     * emptybottleprice below works the same way.
     */
    private String floorwiseprice;

    private ArrayList<Statecitypincodes> statecitypincodes;

    private String offerimage;

    private String offer;

    private String emptybottleprice;

    private ArrayList<Orderstatus> orderstatus;

    /**
     * Nested user block holding favourites, profile, customer id and can count.
     */
    private Userdata userdata;

    /**
     * A second admin number field, separate from adminphonenumber above.
     */
    private String adminsmsno;

    private ArrayList<Paymentmethods> paymentmethods;

    /**
     * Start and end of a time range as raw Strings; no format is parsed or checked here.
     */
    private String from_time;

    private String to_time;

    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

    public String getAdminsmsno() {
        return adminsmsno;
    }

    public void setAdminsmsno(String adminsmsno) {
        this.adminsmsno = adminsmsno;
    }

    /**
     * Like every list getter here, this returns the stored list itself, not a copy.
     */
    public ArrayList<Paymentmethods> getPaymentmethods() {
        return paymentmethods;
    }

    public void setPaymentmethods(ArrayList<Paymentmethods> paymentmethods) {
        this.paymentmethods = paymentmethods;
    }

    public String getEmptybottleprice() {
        return emptybottleprice;
    }

    public void setEmptybottleprice(String emptybottleprice) {
        this.emptybottleprice = emptybottleprice;
    }

    public ArrayList<Orderstatus> getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(ArrayList<Orderstatus> orderstatus) {
        this.orderstatus = orderstatus;
    }

    public Userdata getUserdata() {
        return userdata;
    }

    public void setUserdata(Userdata userdata) {
        this.userdata = userdata;
    }

    public String getAdminphonenumber() {
        return adminphonenumber;
    }

    public void setAdminphonenumber(String adminphonenumber) {
        this.adminphonenumber = adminphonenumber;
    }

    public ArrayList<Orders_data> getOrders_data() {
        return orders_data;
    }

    public void setOrders_data(ArrayList<Orders_data> orders_data) {
        this.orders_data = orders_data;
    }

    public ArrayList<Category_products_data> getCategory_products_data() {
        return category_products_data;
    }

    public void setCategory_products_data(ArrayList<Category_products_data> category_products_data) {
        this.category_products_data = category_products_data;
    }

    public String getFloorwiseprice() {
        return floorwiseprice;
    }

    public void setFloorwiseprice(String floorwiseprice) {
        this.floorwiseprice = floorwiseprice;
    }

    public ArrayList<Statecitypincodes> getStatecitypincodes() {
        return statecitypincodes;
    }

    public void setStatecitypincodes(ArrayList<Statecitypincodes> statecitypincodes) {
        this.statecitypincodes = statecitypincodes;
    }

    public String getOfferimage() {
        return offerimage;
    }

    public void setOfferimage(String offerimage) {
        this.offerimage = offerimage;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }
}
