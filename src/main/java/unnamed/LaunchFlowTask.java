/*
 * Runs once, holding the activity that launchBillingFlow needs together with the prepared flow
 * parameters. Only a failed launch does anything here; a launch that starts leaves all state
 * unchanged.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;

/**
 * Posted to the main thread by ConfiguredTask once the remove-ads product is known: kind 0 opens
 * Play's purchase screen. If the flow cannot start, the in-progress flag is cleared and the
 * fallback runs; otherwise the result arrives in BillingManager.onPurchasesUpdated.
 */
public final class LaunchFlowTask implements Runnable {
    public final int kind;
    public final BillingController controller;
    public final Activity activity;
    public final BillingFlowParams flowParams;
    public final Runnable fallback;

    public LaunchFlowTask(BillingController controller, Activity activity, BillingFlowParams flowParams, Runnable fallback, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.activity = activity;
        this.flowParams = flowParams;
        this.fallback = fallback;
    }

    @Override
    public final void run() {
        BillingResult result = controller.getClient().launchBillingFlow(activity, flowParams);
        // 0 is BillingResponseCode.OK.
        if (result.getResponseCode() != 0) {
            Log.e("BillingManager", "Billing flow failed: " + result.getDebugMessage());
            // Cleared so that a later purchase attempt can start, and cleared before fallback
            // runs. A successful launch does not touch the flag here.
            controller.purchaseInProgress = false;
            fallback.run();
        }
    }
}
