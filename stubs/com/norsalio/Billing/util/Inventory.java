// Billing stand-in: the store's in-app billing service is not rebuilt here. What the player owns.
package com.norsalio.Billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }

    void erasePurchase(String sku) {
        mPurchaseMap.remove(sku);
    }
}
