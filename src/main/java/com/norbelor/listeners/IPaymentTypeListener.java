/*
 * One-method callback that passes the chosen payment type as a String.
 */
package com.norbelor.listeners;

public interface IPaymentTypeListener {
    void onUpdate(String type);
}
