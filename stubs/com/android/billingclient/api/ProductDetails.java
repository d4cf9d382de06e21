// Stand-in for Play Billing's ProductDetails: the real library is not served here; the stand-in client never returns any.
package com.android.billingclient.api;

public final class ProductDetails {
    private ProductDetails() {}

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        // Always null, unlike Play Billing for one-time products.
        return null;
    }

    public static final class OneTimePurchaseOfferDetails {
        private OneTimePurchaseOfferDetails() {}

        public String getOfferToken() {
            return null;
        }
    }
}
