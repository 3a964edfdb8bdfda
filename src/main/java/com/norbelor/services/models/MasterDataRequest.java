/*
 * Request body for master data, carrying the user id under the key userid.
 */
package com.norbelor.services.models;

public class MasterDataRequest {
    private String userid;

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
