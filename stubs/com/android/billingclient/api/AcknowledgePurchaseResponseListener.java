package com.android.billingclient.api;

/**
 * Stand-in for Play Billing 3.x: told the answer of acknowledgePurchase.
 */
public interface AcknowledgePurchaseResponseListener {

    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
