/*
 * The constructor builds the client and starts connecting at once. A successful setup leads
 * straight to queryPurchases, so purchases the user already owns are handled without the user
 * doing anything. The controller keeps only the application context and a weak reference to the
 * activity, so it never keeps the activity alive. BillingManager sits between the client and this
 * class for every result: purchase updates, query results and acknowledgements.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Owns the Play Billing client for the one-time "remove_ads_permanent" product. BillingManager
 * receives the client's callbacks and hands each purchase back here: a purchased, unacknowledged
 * remove-ads purchase is acknowledged, and once acknowledged onPurchaseComplete runs. Owned
 * purchases are queried again when the client connects.
 */
public final class BillingController {
    public final Context context;
    public final WeakReference<Activity> activityRef;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread the billing callback came from.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Runs once the remove-ads purchase is acknowledged. */
    public Function0<Unit> onPurchaseComplete;
    /** Set while a billing flow is under way; BillingManager clears it on the flow's result. */
    public boolean purchaseInProgress;

    private final BillingManager listener;
    private final BillingClient client;

    public BillingController(Activity activity, Function0<Unit> onPurchaseComplete) {
        this.context = activity.getApplicationContext();
        this.activityRef = new WeakReference<>(activity);
        this.onPurchaseComplete = onPurchaseComplete;
        this.listener = new BillingManager(this);
        // The client listens through BillingManager for purchase updates. Pending purchases are
        // enabled for one-time products; the billing library does not build a client without this.
        this.client = BillingClient.newBuilder(context)
                .setListener(listener)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 is BillingResponseCode.OK. Any other setup result leaves purchases unqueried.
                if (billingResult.getResponseCode() == 0) {
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is only logged; nothing here reconnects. After it, isReady is
                // false, so queryPurchases does nothing.
                Log.d("BillingManager", "Billing service disconnected");
            }
        });
    }

    public BillingClient getClient() {
        return client;
    }

    /** Asks for the one-time purchases the user owns; BillingManager restores remove-ads. */
    public void queryPurchases() {
        // A call made before setup finishes, or after a disconnect, is skipped without an error or
        // a callback.
        if (!client.isReady()) {
            return;
        }
        client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                listener);
    }

    public void handlePurchase(Purchase purchase) {
        // Pending or unspecified purchases, and purchases of any other product, are ignored here.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED
                || !purchase.getProducts().contains("remove_ads_permanent")) {
            return;
        }
        // An already acknowledged purchase, for example one restored by the query on connect, runs
        // onPurchaseComplete straight away. So the completion action runs again on every
        // successful connection.
        if (purchase.isAcknowledged()) {
            Function0<Unit> done = onPurchaseComplete;
            if (done != null) {
                done.invoke();
            }
            return;
        }
        // onPurchaseComplete is not run here. The acknowledgement result goes to BillingManager.
        client.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                listener);
    }
}
