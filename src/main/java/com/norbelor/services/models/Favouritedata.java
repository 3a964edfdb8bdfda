/*
 * Status plus favourites list inside the sendUserFavourites reply; the class defines no toString.
 */
package com.norbelor.services.models;

import java.util.ArrayList;

public class Favouritedata {

    private String status;

    private ArrayList<Userfavourites> userfavourites;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public ArrayList<Userfavourites> getUserfavourites() {
        return userfavourites;
    }

    public void setUserfavourites(ArrayList<Userfavourites> userfavourites) {
        this.userfavourites = userfavourites;
    }
}
