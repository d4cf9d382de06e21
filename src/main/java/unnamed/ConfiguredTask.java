/*
 * Handles the product-details answer to a purchase request. On success it wraps the first product,
 * with its one-time offer token if there is one, into billing flow parameters. It then posts a
 * LaunchFlowTask to the controller's main handler. When the query fails, finds no product, or the
 * activity is finishing or destroyed, it clears the controller's purchaseInProgress flag and runs
 * the callback instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;

/**
 * Shared callback whose behaviour is selected by {@code kind}; the two operands are
 * interpreted according to the callback that is invoked.
 */
public final class ConfiguredTask implements ProductDetailsResponseListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ConfiguredTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult result) {
        // first must be a BillingController and second a Runnable; otherwise these casts throw
        // ClassCastException before the result is inspected.
        BillingController controller = (BillingController) this.first;
        Runnable callback = (Runnable) this.second;
        List productDetailsList = result.getProductDetailsList();
        // Response code 0 is the billing library's OK. Only the first product in the list is used,
        // and any others are ignored.
        if (billingResult.getResponseCode() == 0 && !productDetailsList.isEmpty()) {
            ProductDetails productDetails = (ProductDetails) productDetailsList.get(0);
            BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
            paramsBuilder.setProductDetails(productDetails);
            // A product with no one-time offer details gets no offer token set.
            if (productDetails.getOneTimePurchaseOfferDetails() != null) {
                String offerToken = productDetails.getOneTimePurchaseOfferDetails().getOfferToken();
                if (offerToken != null) {
                    paramsBuilder.setOfferToken(offerToken);
                }
            }
            if (productDetails != null) {
                List paramsList = CollectionsKt.listOf(paramsBuilder.build());
                if (!paramsList.isEmpty()) {
                    BillingFlowParams flowParams = flowBuilder.setProductDetailsParamsList(paramsList).build();
                    Activity activity = (Activity) controller.activityRef.get();
                    if (activity != null) {
                        // The flow launches only from a live activity, and posting to mainHandler
                        // runs the launch on that handler's thread rather than in this listener.
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            Log.d("BillingManager", "Launching billing flow");
                            controller.mainHandler.post(new LaunchFlowTask(controller, activity, flowParams, callback, 0));
                            return;
                        }
                        // The flag is cleared before the callback runs, so the callback already
                        // sees no purchase in progress.
                        controller.purchaseInProgress = false;
                        callback.run();
                    }
                    return;
                }
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            throw new IllegalArgumentException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        LogUtil.log("Product not found: ", billingResult.getDebugMessage(), "BillingManager");
        controller.purchaseInProgress = false;
        callback.run();
    }
}
