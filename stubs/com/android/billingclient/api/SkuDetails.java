package com.android.billingclient.api;

/**
 * Stand-in for Play Billing 3.x: an item for sale. Nothing is for sale here, so none is made.
 */
public abstract class SkuDetails {

    public abstract String getSku();
}
