// Stand-in for Play Billing's BillingClient, which is not served: no store is reached,
// so every purchase flow answers unpaid. It keeps the flows launched so that they can be looked at.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class BillingClient {
    /** The store's answer to a purchase flow that was not paid: the item is not available. */
    public static final int ITEM_UNAVAILABLE = 4;

    public final List<BillingFlowParams> launchedFlows = new ArrayList<>();

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Starts the connection; no store answers, so the listener hears nothing. */
    public void startConnection(BillingClientStateListener listener) {
    }

    /** Launches a purchase flow; no store takes payment, so it answers unpaid. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        launchedFlows.add(params);
        return ITEM_UNAVAILABLE;
    }

    /** Its purchases listener would hear of paid purchases; none are made. */
    public static final class Builder {
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
