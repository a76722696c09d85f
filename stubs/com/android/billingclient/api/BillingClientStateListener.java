// Stand-in for Play Billing's BillingClientStateListener: the project implements it with no members.
package com.android.billingclient.api;

public interface BillingClientStateListener {
}
