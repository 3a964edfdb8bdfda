/*
 * A payment method. PaymentTypesActivity matches the chosen id against extension_id and checks
 * code.
 */
package com.norbelor.services.models;

public class Paymentmethods {
    private String code;
    private String extension_id;

    public String getCode() {
        return code;
    }

    public String getExtension_id() {
        return extension_id;
    }
}
