/*
 * Profile body sent to updateUserProfile, with all ids held as text and most fields also readable
 * through getters. The address ids follow the same state, city, pincode and location levels as
 * Statecitypincodes; the test helper sends state 1, city 1, pincode 2 and location 3. customerid
 * can only be set, so it goes out in the request but is never read back here. Floor_Info starts
 * with a capital letter, and Gson uses that exact spelling as the JSON key.
 */
package com.norbelor.services.models;

public class Userprofile {
    private String customerid;
    private String name;
    private String phoneNo;
    private String address1;
    private String address2;
    private String idState;
    private String idCity;
    private String idPincode;
    private String idLocation;
    private String Floor_Info;

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getIdState() {
        return idState;
    }

    public void setIdState(String idState) {
        this.idState = idState;
    }

    public String getIdCity() {
        return idCity;
    }

    public void setIdCity(String idCity) {
        this.idCity = idCity;
    }

    public String getIdPincode() {
        return idPincode;
    }

    public void setIdPincode(String idPincode) {
        this.idPincode = idPincode;
    }

    public String getIdLocation() {
        return idLocation;
    }

    public void setIdLocation(String idLocation) {
        this.idLocation = idLocation;
    }

    public String getFloor_Info() {
        return Floor_Info;
    }

    public void setFloor_Info(String floor_Info) {
        Floor_Info = floor_Info;
    }
}
