/*
 * Flattened id and name row that CityPincodesAdapter shows in a spinner, with the id becoming the
 * row's tag. The pincode list can be set here but has no getter.
 */
package com.norbelor.services.models;

import java.util.ArrayList;

public class CityPincodePojo {
    private String id;
    private String name;
    private ArrayList<Pincodes> pincodesList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPincodesList(ArrayList<Pincodes> pincodesList) {
        this.pincodesList = pincodesList;
    }
}
