package jad.battery.charging.animation;

import android.app.Application;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.appizona.yehiahd.fastsave.FastSave;

import java.util.List;

/**
 * The Application class: sets up FastSave before any screen reads it and records whether the app
 * came from the Play Store.
 */
public class FireBaseInitializeApp extends Application {

    static FireBaseInitializeApp application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        FastSave.init(this);
        FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY", IsGooglePlayUser());
    }

    /**
     * True only when the billing client reports the remove-ads product as purchased.
     */
    public static boolean IsAdPurchased() {
        BillingClient billingClient = BillingClient.newBuilder(application)
                .enablePendingPurchases()
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {

                    }
                })
                .build();
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (purchasesResult == null || purchasesResult.getPurchasesList() == null) {
            return false;
        }
        for (Purchase purchase : purchasesResult.getPurchasesList()) {
            if (purchase.getSku().equals(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID)
                    && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the Play Store installed this app.
     */
    public static boolean IsGooglePlayUser() {
        String installer = application.getPackageManager().getInstallerPackageName(application.getPackageName());
        return "com.android.vending".equals(installer);
    }
}
