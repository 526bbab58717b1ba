package com.android.billingclient.api;

/**
 * Stand-in for Play Billing 3.x: told when the billing connection is set up or lost.
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
