package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing 3.x: the billing client. It answers unpaid: nothing is for sale (no
 * sku details), so no purchase flow can start, and the only owned purchases are the ones a test
 * adds with addOwnedPurchase. Answers arrive on the main looper, as the billing service's would.
 */
public class BillingClient {

    private static final List<Purchase> owned_purchases = new ArrayList<>();

    /**
     * For tests only: the one way to own a purchase here.
     */
    public static void addOwnedPurchase(String sku) {
        owned_purchases.add(new Purchase(sku));
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(owned_purchases));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<SkuDetails>()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        int response_code = BillingResponseCode.ITEM_NOT_OWNED;
        for (Purchase purchase : owned_purchases) {
            if (purchase.getPurchaseToken().equals(params.purchase_token)) {
                purchase.acknowledged = true;
                response_code = BillingResponseCode.OK;
            }
        }
        BillingResult billing_result = new BillingResult(response_code);
        new Handler(Looper.getMainLooper()).post(() -> listener.onAcknowledgePurchaseResponse(billing_result));
    }

    public static class Builder {

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }
}
