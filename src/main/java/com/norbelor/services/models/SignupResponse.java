/*
 * Reply of signupUser, wrapping one Signupdata; toString embeds that object's toString, or "null"
 * when unset.
 */
package com.norbelor.services.models;

public class SignupResponse {

    private Signupdata signupdata;

    public Signupdata getSignupdata() {
        return signupdata;
    }

    public void setSignupdata(Signupdata signupdata) {
        this.signupdata = signupdata;
    }

    @Override
    public String toString() {
        return "ClassPojo [signupdata = " + signupdata + "]";
    }
}
