// Billing stand-in: the store's in-app billing service is not rebuilt here. The outcome of a billing step.
package com.norsalio.Billing.util;

public class IabResult {
    int mResponse;

    public IabResult(int response) {
        mResponse = response;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
