/*
 * Favourites body: a user id and a list of product ids, sent under the singular key productid.
 */
package com.norbelor.services.models;

import java.util.ArrayList;

public class UserFavouritesRequest {
    private String userid;
    private ArrayList<String> productid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setProductid(ArrayList<String> productid) {
        this.productid = productid;
    }
}
