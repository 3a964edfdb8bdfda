/*
 * Gson model of one city with its pincodes. It is the middle level between a state's citydata list
 * and each pincode's locations, and its field names are the JSON keys.
 */
package com.norbelor.services.models;

import java.util.ArrayList;

public class Citpincodes {
    private String cityid;
    private String cityname;
    private ArrayList<Pincodes> pincodes;

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public ArrayList<Pincodes> getPincodes() {
        return pincodes;
    }
}
