/*
 * Body of sendSignupSuccess, pairing a customer id with an SMS code as plain Strings; the reply's
 * status comes back in SignupSuccessResponse.
 */
package com.norbelor.services.models;

public class SignupSuccessRequest {

    private String customerid;

    private String smscode;

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}
