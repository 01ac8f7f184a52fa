// Billing stand-in: the store's in-app billing service is not rebuilt here. A purchase, made from the store's
// purchase JSON and its signature.
package com.norsalio.Billing.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    String mOrderId;
    String mPackageName;
    String mSku;
    long mPurchaseTime;
    int mPurchaseState;
    String mDeveloperPayload;
    String mSignature;

    /**
     * Unlike the real Purchase, this stub keeps neither the raw JSON nor a purchase token.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        mOrderId = o.optString("orderId");
        mPackageName = o.optString("packageName");
        mSku = o.optString("productId");
        mPurchaseTime = o.optLong("purchaseTime");
        mPurchaseState = o.optInt("purchaseState");
        mDeveloperPayload = o.optString("developerPayload");
        mSignature = signature;
    }

    public String getOrderId() { return mOrderId; }
    public String getPackageName() { return mPackageName; }
    public String getSku() { return mSku; }
    public long getPurchaseTime() { return mPurchaseTime; }
    public int getPurchaseState() { return mPurchaseState; }
    public String getDeveloperPayload() { return mDeveloperPayload; }
    public String getSignature() { return mSignature; }
}
