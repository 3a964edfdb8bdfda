/*
 * Holds a constant merchant key string and fields for PayU payment parameters, configuration and
 * credentials, and declares no methods.
 */
package com.norbelor.gateways;

import com.payu.india.Model.PaymentParams;
import com.payu.india.Model.PayuConfig;

public class PayuBizService {

    final private  String merchantKey = "YOUR_MERCHANT_KEY";

    private PaymentParams mPaymentParams;
    private PayuConfig payuConfig;
    private String userCredentials;
}
