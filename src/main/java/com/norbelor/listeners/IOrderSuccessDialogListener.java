/*
 * One-method callback for when an order-success dialog is dismissed.
 */
package com.norbelor.listeners;

public interface IOrderSuccessDialogListener {

    void onDialogDismiss();
}
