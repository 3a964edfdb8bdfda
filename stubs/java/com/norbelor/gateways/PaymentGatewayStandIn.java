package com.norbelor.gateways;

/**
 * Stand-in for the online payment gateways (PayU, Paytm), which can't be had here. It takes no
 * payment: every payment answers unpaid.
 */
public class PaymentGatewayStandIn {

    /**
     * The gateway's transaction id when paid, null when unpaid: always null here.
     */
    public static String pay(String gateway, String amount) {
        return null;
    }
}
