// Stand-in for Play Billing's Purchase: the real library is not served here; tests build one from JSON.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in JSON keys: "productIds" (array) or "productId", "purchaseState" (1 PURCHASED,
 * 2 PENDING; default 1), "purchaseToken", "acknowledged".
 */
public final class Purchase {
    private final JSONObject json;

    /**
     * The signature is dropped here; Play Billing keeps it for getSignature.
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public List<String> getProducts() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) products.add(ids.optString(i));
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", PurchaseState.PURCHASED);
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", false);
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
