package com.android.billingclient.api;

/**
 * Stand-in for Play Billing 3.x: the item a purchase flow is for. Nothing is for sale here, so no
 * flow starts.
 */
public class BillingFlowParams {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
