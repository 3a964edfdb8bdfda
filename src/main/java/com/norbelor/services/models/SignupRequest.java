/*
 * Write-only sign-up body that Gson turns into JSON, using these field names as keys. Fields left
 * unset stay null and are dropped from the JSON, because Gson skips nulls by default. The test
 * helper, for one, sends only the name, the phone and the city, pincode and location ids.
 * Coordinates, date and time all go as text.
 */
package com.norbelor.services.models;

public class SignupRequest {
    private String name;
    private String phoneNo;
    private String idCity;
    private String idPincode;
    private String idLocation;
    private String date;
    private String time;
    private String latitude;
    private String longitude;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setIdCity(String idCity) {
        this.idCity = idCity;
    }

    public void setIdPincode(String idPincode) {
        this.idPincode = idPincode;
    }

    public void setIdLocation(String idLocation) {
        this.idLocation = idLocation;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
