package com.android.billingclient.api;

/**
 * Stand-in for Play Billing 3.x: the answer code of a billing call.
 */
public class BillingResult {

    private final int response_code;

    BillingResult(int responseCode) {
        response_code = responseCode;
    }

    public int getResponseCode() {
        return response_code;
    }
}
