package com.android.billingclient.api;

/**
 * Stand-in for Play Billing 3.x: the purchase to acknowledge, by its token.
 */
public class AcknowledgePurchaseParams {

    String purchase_token;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private final AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();

        public Builder setPurchaseToken(String purchaseToken) {
            params.purchase_token = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return params;
        }
    }
}
