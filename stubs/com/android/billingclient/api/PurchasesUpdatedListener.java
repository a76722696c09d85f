// Stand-in for Play Billing's PurchasesUpdatedListener: the project implements it with no members.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
}
