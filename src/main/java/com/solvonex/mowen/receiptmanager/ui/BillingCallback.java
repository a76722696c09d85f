/*
 * Empty connection listener that GetHelpActivity passes to BillingClient.startConnection.
 */
package com.solvonex.mowen.receiptmanager.ui;

import com.android.billingclient.api.BillingClientStateListener;

public final class BillingCallback implements BillingClientStateListener {
    BillingCallback() {
    }
}
