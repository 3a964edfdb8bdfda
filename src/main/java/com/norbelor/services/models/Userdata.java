/*
 * User block of the master data: favourites, profile, customer id and a can count. The Userprofile
 * type held here is also the body that updateUserProfile posts.
 */
package com.norbelor.services.models;

import java.util.ArrayList;

public class Userdata {

    /**
     * Same Userfavourites type as in Favouritedata's list.
     */
    private ArrayList<Userfavourites> userfavourites;

    private Userprofile userprofile;

    private String customer_id;

    /**
     * The can count is kept as a String, so parse it before arithmetic.
     */
    private String noofcans;

    public ArrayList<Userfavourites> getUserfavourites() {
        return userfavourites;
    }

    public void setUserfavourites(ArrayList<Userfavourites> userfavourites) {
        this.userfavourites = userfavourites;
    }

    public Userprofile getUserprofile() {
        return userprofile;
    }

    public void setUserprofile(Userprofile userprofile) {
        this.userprofile = userprofile;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getNoofcans() {
        return noofcans;
    }

    public void setNoofcans(String noofcans) {
        this.noofcans = noofcans;
    }

    /**
     * Leaves out noofcans, so logged output never shows the can count.
     */
    @Override
    public String toString() {
        return "ClassPojo [userfavourites = " + userfavourites + ", userprofile = " + userprofile + ", customer_id = "
                + customer_id + "]";
    }
}
