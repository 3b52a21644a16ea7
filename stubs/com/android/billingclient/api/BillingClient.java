package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * STAND-IN for the Play Billing library's BillingClient (com.android.billingclient:billing).
 * It never reaches a billing service: every connection finishes with BILLING_UNAVAILABLE, so
 * nothing can be bought and the app stays unpaid.
 */
public final class BillingClient {
    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Answers on the main thread, like the real client: the setup fails as billing unavailable.
     */
    public void startConnection(final BillingClientStateListener stateListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(BillingResult.newBuilder()
                        .setResponseCode(BillingResponseCode.BILLING_UNAVAILABLE)
                        .setDebugMessage("Billing is not available in this build")
                        .build());
            }
        });
    }

    /**
     * The stand-in holds no connection, so there is nothing to close.
     */
    public void endConnection() {
    }

    /**
     * Response codes of the billing calls (the subset the stand-in answers with).
     */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;

        private BillingResponseCode() {
        }
    }

    /**
     * STAND-IN builder of the BillingClient.
     */
    public static final class Builder {
        private Builder() {
        }

        /**
         * The stand-in sells nothing, so the listener is never called and not kept.
         */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
