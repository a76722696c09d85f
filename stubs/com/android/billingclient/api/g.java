// Stand-in for Play Billing's PurchasesUpdatedListener (shrunk name g): the project implements it with no members.
package com.android.billingclient.api;

public interface g {
}
