/*
 * Gson model of a category with its id, name, image and products. The field names are the JSON
 * keys. isFavourite is read from the key of the same name, and the client can also flip it through
 * setFavourite.
 */
package com.norbelor.services.models;

import java.util.ArrayList;

public class Childdata {
    private String category_id;
    private String catname;
    private String catimage;
    private ArrayList<Products> products;
    private boolean isFavourite;

    public String getCategory_id() {
        return category_id;
    }

    public String getCatname() {
        return catname;
    }

    public String getCatimage() {
        return catimage;
    }

    public ArrayList<Products> getProducts() {
        return products;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }
}
