/*
 * Gson model of the top of the address hierarchy: a state whose citydata holds cities, each with
 * pincodes and then locations. The JSON keys match the field names.
 */
package com.norbelor.services.models;

import java.util.ArrayList;

public class Statecitypincodes {
    private String state_id;
    private String name;
    private ArrayList<Citpincodes> citydata;

    public String getState_id() {
        return state_id;
    }

    public void setState_id(String state_id) {
        this.state_id = state_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Citpincodes> getCitydata() {
        return citydata;
    }
}
