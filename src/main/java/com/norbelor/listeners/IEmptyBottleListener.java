package com.norbelor.listeners;

public interface IEmptyBottleListener {

    /**
     * The total cost of the empty bottles arrives as a String, so callers must parse it before
     * doing arithmetic.
     */
    void onUpdate(String cost);

    void onBackPressed();
}
