/*
 * Top-level reply of sendUserFavourites, wrapping one Favouritedata.
 */
package com.norbelor.services.models;

public class FavouritesResponse {

    private Favouritedata favouritedata;

    public Favouritedata getFavouritedata() {
        return favouritedata;
    }

    public void setFavouritedata(Favouritedata favouritedata) {
        this.favouritedata = favouritedata;
    }

    /**
     * Favouritedata has no toString override, so it prints in Object's default class-and-hash
     * form.
     */
    @Override
    public String toString() {
        return "ClassPojo [favouritedata = " + favouritedata + "]";
    }
}
