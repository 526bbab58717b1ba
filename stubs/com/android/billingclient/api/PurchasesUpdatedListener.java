package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing 3.x: told the outcome of a purchase flow. Nothing is for sale here, so
 * no flow runs.
 */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
