package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Play Billing 3.x: told the items for sale. Nothing is for sale here.
 */
public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
