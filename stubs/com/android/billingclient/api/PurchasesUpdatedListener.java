package com.android.billingclient.api;

import java.util.List;

/**
 * STAND-IN for the Play Billing library's PurchasesUpdatedListener. The stand-in client never
 * calls it, as it sells nothing.
 */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
