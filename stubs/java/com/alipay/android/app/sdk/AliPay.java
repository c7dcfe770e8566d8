/*
 * Stand-in for the payment SDK's AliPay: pay(orderInfo) takes the order string the app built and
 * answers with a result string. It makes no key, no signature and no payment, and uses no network:
 * it answers "not paid" (resultStatus 6001). Only a test's own call to setPaid(true) may set it
 * to answer paid (resultStatus 9000); the app never calls setPaid. The setting is static, so a
 * test that sets it should set it back to false.
 */
package com.alipay.android.app.sdk;

import android.app.Activity;

public class AliPay {

    private static volatile boolean sPaid = false;

    public AliPay(Activity activity) {
    }

    /** Tests only: true makes pay() answer paid. */
    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    /** 支付: returns "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo) {
        if (sPaid) {
            return "resultStatus={9000};memo={paid};result={" + (orderInfo == null ? "" : orderInfo) + "}";
        }
        return "resultStatus={6001};memo={not paid};result={}";
    }
}
