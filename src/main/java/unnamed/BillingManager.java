/*
 * Receives Play Billing callbacks on behalf of its BillingController. A finished purchase flow
 * clears the controller's in-progress flag and hands each returned purchase to handlePurchase,
 * while an already-owned response asks the controller to query purchases instead. Query results
 * send each non-pending remove-ads purchase to the same handler. A successful acknowledgement logs
 * an analytics event and runs the controller's completion callback.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BillingManager implements PurchasesUpdatedListener, PurchasesResponseListener, AcknowledgePurchaseResponseListener {
    public final BillingController owner;

    public BillingManager(BillingController billingController) {
        this.owner = billingController;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        result.getClass();
        // Response code 0 means OK; any other acknowledgement result is dropped with no log, event
        // or callback.
        if (result.getResponseCode() == 0) {
            Log.d("BillingManager", "Purchase acknowledged");
            AnalyticsEvents analytics = AnalyticsEvents.INSTANCE;
            BillingController owner = this.owner;
            Context context = owner.context;
            context.getClass();
            analytics.getClass();
            // An analytics failure is only logged, so the completion callback below still runs.
            try {
                FirebaseAnalytics.getInstance(context.getApplicationContext()).logEvent("remove_ads_purchased", null);
            } catch (Exception e) {
                Log.w("LumoAnalytics", "Gagal mencatat remove_ads_purchased: " + e.getMessage());
            }
            Function0<Unit> actionCallback = owner.onPurchaseComplete;
            // The callback is optional; with none set, the acknowledgement only logs.
            if (actionCallback != null) {
                actionCallback.invoke();
            }
        }
    }

    public final void onPurchasesUpdated(BillingResult result, List purchases) {
        result.getClass();
        Log.d("BillingManager", "OnPurchasesUpdated: " + result.getResponseCode());
        // Cleared before the result is checked, so every outcome, success or error, ends the
        // in-progress state.
        this.owner.purchaseInProgress = false;
        int responseCode = result.getResponseCode();
        // Codes other than OK and already-owned return with no further action.
        if (responseCode != 0) {
            // 7: the item is already owned
            if (responseCode == 7) {
                this.owner.queryPurchases();
                return;
            }
            return;
        }
        // An OK result with a null list is tolerated and does nothing.
        if (purchases != null) {
            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase)it.next();
                purchase.getClass();
                this.owner.handlePurchase(purchase);
            }
        }
    }

    public final void onQueryPurchasesResponse(BillingResult result, List purchases) {
        result.getClass();
        purchases.getClass();
        if (result.getResponseCode() == 0) {
            Iterator it = purchases.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase)it.next();
                List skus = purchase.getProducts();
                // Only purchases listing the remove-ads product count, and pending ones are
                // skipped here.
                if (skus.contains("remove_ads_permanent") && purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                    Log.d("BillingManager", "Purchase history found");
                    this.owner.handlePurchase(purchase);
                }
            }
        }
    }
}
