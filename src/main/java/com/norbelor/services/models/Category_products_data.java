/*
 * One category entry in the master data list: id, name, description, image, its Products and its
 * Childdata entries. These are held as plain fields with getters and setters and no logic.
 */
package com.norbelor.services.models;

import java.util.ArrayList;

public class Category_products_data {

	private String category_id;

	private String cardescription;

	private String catimage;

	private ArrayList<Products> products;

	private String catname;

	private ArrayList<Childdata> childdata;

	/**
	 * Returns the stored list itself, not a copy, so changes made through it alter this object;
	 * the same holds for getProducts.
	 */
	public ArrayList<Childdata> getChilddata() {
		return childdata;
	}

	public void setChilddata(ArrayList<Childdata> childdata) {
		this.childdata = childdata;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getCardescription() {
		return cardescription;
	}

	public void setCardescription(String cardescription) {
		this.cardescription = cardescription;
	}

	public String getCatimage() {
		return catimage;
	}

	public void setCatimage(String catimage) {
		this.catimage = catimage;
	}

	public ArrayList<Products> getProducts() {
		return products;
	}

	public void setProducts(ArrayList<Products> products) {
		this.products = products;
	}

	public String getCatname() {
		return catname;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}

	/**
	 * String concatenation prints null fields as "null" and prints each list through its elements'
	 * own toString.
	 */
	@Override
	public String toString() {
		return "ClassPojo [childdata = " + childdata + ", category_id = " + category_id + ", cardescription = "
				+ cardescription + ", catimage = " + catimage + ", products = " + products + ", catname = " + catname
				+ "]";
	}
}
