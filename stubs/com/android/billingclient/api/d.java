// Stand-in for Play Billing's BillingClientStateListener (shrunk name d): the project implements it with no members.
package com.android.billingclient.api;

public interface d {
}
