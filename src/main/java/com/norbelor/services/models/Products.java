/*
 * One product inside a category: id, name, description, main image, further image strings, the
 * original price as a String, and lists of special and discount entries. An isFavourite flag sits
 * beside these fields; it is the only boolean and the only field left out of toString.
 */
package com.norbelor.services.models;

import java.util.ArrayList;

public class Products {

	/**
	 * Getters return these stored lists themselves, not copies.
	 */
	private ArrayList<Productspecial> productspecial;

	private String product_id;

	private ArrayList<Productdiscount> productdiscount;

	private String description;

	private String name;

	private String image;

	/**
	 * The price is a String, so parse it before arithmetic.
	 */
	private String originalprice;

	private ArrayList<String> productimages;

	/**
	 * Starts false, Java's default, until setFavourite is called; its getter is isFavourite rather
	 * than getIsFavourite.
	 */
	private boolean isFavourite;

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

	public ArrayList<Productspecial> getProductspecial() {
		return productspecial;
	}

	public void setProductspecial(ArrayList<Productspecial> productspecial) {
		this.productspecial = productspecial;
	}

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public ArrayList<Productdiscount> getProductdiscount() {
		return productdiscount;
	}

	public void setProductdiscount(ArrayList<Productdiscount> productdiscount) {
		this.productdiscount = productdiscount;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getOriginalprice() {
		return originalprice;
	}

	public void setOriginalprice(String originalprice) {
		this.originalprice = originalprice;
	}

	public ArrayList<String> getProductimages() {
		return productimages;
	}

	public void setProductimages(ArrayList<String> productimages) {
		this.productimages = productimages;
	}

	/**
	 * Omits isFavourite, so two products that differ only in that flag print alike.
	 */
	@Override
	public String toString() {
		return "ClassPojo [productspecial = " + productspecial + ", product_id = " + product_id
				+ ", productdiscount = " + productdiscount + ", description = " + description + ", name = " + name
				+ ", image = " + image + ", originalprice = " + originalprice + ", productimages = " + productimages
				+ "]";
	}
}
