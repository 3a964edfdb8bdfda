/*
 * Reply of getPincodes, the only GET call, holding a Citpincodes list; toString shows each element
 * through its own toString, or "null" when unset.
 */
package com.norbelor.services.models;

import java.util.ArrayList;

public class PincodeResponse {

    private ArrayList<Citpincodes> citpincodes;

    public ArrayList<Citpincodes> getCitpincodes() {
        return citpincodes;
    }

    public void setCitpincodes(ArrayList<Citpincodes> citpincodes) {
        this.citpincodes = citpincodes;
    }


    @Override
    public String toString() {
        return "ClassPojo [citpincodes = " + citpincodes + "]";
    }


}
