/*
 * A purchase whose state is always PURCHASED, unlike Play Billing, where it can be pending, and
 * whose token is a random UUID.
 */
package com.android.billingclient.api;

import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Play Billing 3.x: an owned purchase. Only a test's BillingClient.addOwnedPurchase
 * makes one; its token is made here.
 */
public class Purchase {

    private final String sku;
    private final String purchase_token = UUID.randomUUID().toString();
    boolean acknowledged = false;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchase_token;
    }

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    public static class PurchasesResult {

        private final List<Purchase> purchases_list;

        PurchasesResult(List<Purchase> purchasesList) {
            purchases_list = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchases_list;
        }
    }
}
