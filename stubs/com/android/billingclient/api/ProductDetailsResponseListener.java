// Stand-in for Play Billing's ProductDetailsResponseListener (Billing 8 shape): the real library is not served here.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult);
}
