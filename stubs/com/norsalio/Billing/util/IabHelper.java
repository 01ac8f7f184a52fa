// Billing stand-in: the store's in-app billing service is not rebuilt here. It answers unpaid: nothing is owned
// until the store's answer to a purchase screen, delivered to the activity, makes a purchase. It answers on the
// calling thread.
package com.norsalio.Billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
    public static final String ITEM_ID = "ITEM_ID";
    public static final String DEVELOPER_PAYLOAD = "DEVELOPER_PAYLOAD";
    public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
    public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    boolean mDebugLog = false;
    Inventory mInventory = new Inventory();

    int mRequestCode;
    OnIabPurchaseFinishedListener mPurchaseListener;

    /**
     * This stub ignores both arguments, unlike the real helper, which keeps the context and uses
     * the public key to verify purchase signatures.
     */
    public IabHelper(Context ctx, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    void logDebug(String msg) {
        if (mDebugLog) System.out.println("IabHelper: " + msg);
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        logDebug("Starting in-app billing setup.");
        // Reports success at once without connecting to any billing service, unlike the real
        // helper, which first binds to the store's service.
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK));
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        logDebug("Querying owned items.");
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK), mInventory);
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String extraData) {
        logDebug("Constructing buy intent for " + sku);
        mRequestCode = requestCode;
        mPurchaseListener = listener;
        Intent buyIntent = new Intent(ACTION_PURCHASE);
        buyIntent.putExtra(ITEM_ID, sku);
        buyIntent.putExtra(DEVELOPER_PAYLOAD, extraData);
        act.startActivityForResult(buyIntent, requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != mRequestCode || mPurchaseListener == null) return false;

        Purchase purchase = null;
        String purchaseData = data == null ? null : data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
        if (resultCode == Activity.RESULT_OK && purchaseData != null) {
            try {
                // The signature is stored but never checked against a key, unlike the real helper,
                // which rejects a purchase whose signature does not verify.
                purchase = new Purchase(purchaseData, data.getStringExtra(RESPONSE_INAPP_SIGNATURE));
                mInventory.addPurchase(purchase);
                logDebug("Purchase successful: " + purchase.getSku());
            }
            catch (JSONException e) {
                logDebug("Failed to parse purchase data.");
            }
        }
        else {
            logDebug("Purchase canceled or no purchase data, result code " + resultCode);
        }
        mPurchaseListener.onIabPurchaseFinished(new IabResult(purchase != null
                ? BILLING_RESPONSE_RESULT_OK : BILLING_RESPONSE_RESULT_ERROR), purchase);
        return true;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        logDebug("Consuming sku: " + purchase.getSku());
        mInventory.erasePurchase(purchase.getSku());
        listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK));
    }

    public void dispose() {
        logDebug("Disposing.");
        mInventory = null;
        mPurchaseListener = null;
    }
}
