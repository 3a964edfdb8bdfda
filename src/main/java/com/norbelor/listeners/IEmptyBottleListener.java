package com.norbelor.listeners;

public interface IEmptyBottleListener {

    /**
     * The count arrives as a String, so callers must parse it before doing arithmetic.
     */
    void onUpdate(String count);

    void onBackPressed();
}
