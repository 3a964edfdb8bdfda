package com.norbelor.gateways;

/**
 * Stand-in for the online payment gateways (PayU, Paytm), which can't be had here. It takes no
 * payment: every payment answers unpaid (null), unless a test's own call sets it to paid.
 */
public class PaymentGatewayStandIn {

    private static boolean paidForTest;

    /**
     * Only for tests.
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * The gateway's transaction id when paid, null when unpaid.
     */
    public static String pay(String gateway, String amount) {
        return paidForTest ? gateway + "-TXN-" + System.currentTimeMillis() : null;
    }
}
