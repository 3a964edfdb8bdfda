/*
 * Reply of updateUserProfile, which posts a Userprofile; it wraps one Profileupdatedata and prints
 * it through that class's toString, or "null" when unset.
 */
package com.norbelor.services.models;

public class ProfileUpdateResponse {

    private Profileupdatedata profileupdatedata;

    public Profileupdatedata getProfileupdatedata() {
        return profileupdatedata;
    }

    public void setProfileupdatedata(Profileupdatedata profileupdatedata) {
        this.profileupdatedata = profileupdatedata;
    }

    @Override
    public String toString() {
        return "ClassPojo [profileupdatedata = " + profileupdatedata + "]";
    }
}
