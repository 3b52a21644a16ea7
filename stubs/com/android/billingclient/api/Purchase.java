package com.android.billingclient.api;

/**
 * STAND-IN for the Play Billing library's Purchase. The stand-in client never creates one.
 */
public final class Purchase {
    private Purchase() {
    }
}
