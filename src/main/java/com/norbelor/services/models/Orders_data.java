/*
 * One order as the server reports it, found both in Masterdata's order list and alone in
 * ViewOrderResponse. It pairs ids with display text for status and payment method, holds amounts
 * and dates as Strings, and lists items as Order_products. Field names differ from OrderRequest's,
 * for example Shipping_Charge versus shippingprice and Sub_Total versus subtotal. Values therefore
 * do not carry over between the two classes by name.
 */
package com.norbelor.services.models;

import java.util.ArrayList;

public class Orders_data {

	private String order_id;

	/**
	 * The capitalised fields Shipping_Charge, Empty_Can_Price and Sub_Total are kept as they
	 * stand.
	 */
	private String Shipping_Charge;

	private String payment_method_id;

	private String total;

	private String Empty_Can_Price;

	/**
	 * Status id and status text are separate fields, each set on its own.
	 */
	private String order_status_id;

	private String Sub_Total;

	private String order_status;

	private ArrayList<Order_products> order_products;

	private String payment_method;

	/**
	 * Dates stay as server text and nothing here parses them.
	 */
	private String added_date;

	private String lastmodified_date;

    private String offeredcans;

    private String timeslot;

    public String getTimeslot() {
        return timeslot;
    }

    public void setTimeslot(String timeslot) {
        this.timeslot = timeslot;
    }

    public String getOfferedcans() {
        return offeredcans;
    }

    public void setOfferedcans(String offeredcans) {
        this.offeredcans = offeredcans;
    }

    public String getShipping_Charge() {
		return Shipping_Charge;
	}

	/**
	 * The parameter differs in case from the field, so the bare name refers to the field. Giving
	 * the parameter the field's exact name would shadow it and make this assignment do nothing;
	 * the same applies to the other two capitalised setters.
	 */
	public void setShipping_Charge(String shipping_Charge) {
		Shipping_Charge = shipping_Charge;
	}

	public String getSub_Total() {
		return Sub_Total;
	}

	public void setSub_Total(String sub_Total) {
		Sub_Total = sub_Total;
	}

	public ArrayList<Order_products> getOrder_products() {
		return order_products;
	}

	public void setOrder_products(ArrayList<Order_products> order_products) {
		this.order_products = order_products;
	}

	public String getEmpty_Can_Price() {
		return Empty_Can_Price;
	}

	public void setEmpty_Can_Price(String empty_Can_Price) {
		Empty_Can_Price = empty_Can_Price;
	}

	public String getAdded_date() {
		return added_date;
	}

	public void setAdded_date(String added_date) {
		this.added_date = added_date;
	}

	public String getOrder_status_id() {
		return order_status_id;
	}

	public void setOrder_status_id(String order_status_id) {
		this.order_status_id = order_status_id;
	}

	public String getLastmodified_date() {
		return lastmodified_date;
	}

	public void setLastmodified_date(String lastmodified_date) {
		this.lastmodified_date = lastmodified_date;
	}

	public String getPayment_method_id() {
		return payment_method_id;
	}

	public void setPayment_method_id(String payment_method_id) {
		this.payment_method_id = payment_method_id;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getPayment_method() {
		return payment_method;
	}

	public void setPayment_method(String payment_method) {
		this.payment_method = payment_method;
	}

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
}
