/*
 * Sign-up reply. The test helper saves customer_id as the device's user id.
 */
package com.norbelor.services.models;

public class Signupdata {
    private String customer_id;
    private String smscode;

    public String getCustomer_id() {
        return customer_id;
    }

    public String getSmscode() {
        return smscode;
    }
}
