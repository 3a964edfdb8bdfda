package com.payu.india.Model;

/**
 * Stand-in for the PayU SDK's payment parameters type, which is not served here. The app only
 * declares a field of this type (gateways/PayuBizService), so it has no members.
 */
public class PaymentParams {
}
