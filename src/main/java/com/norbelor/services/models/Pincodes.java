/*
 * Gson model of one pincode with its locations, sitting under a city's pincodes list. pincode_id
 * and name come straight from the JSON keys.
 */
package com.norbelor.services.models;

import java.util.ArrayList;

public class Pincodes {
    private String pincode_id;
    private String name;
    private ArrayList<Location> locations;

    public String getPincode_id() {
        return pincode_id;
    }

    public void setPincode_id(String pincode_id) {
        this.pincode_id = pincode_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Location> getLocations() {
        return locations;
    }
}
