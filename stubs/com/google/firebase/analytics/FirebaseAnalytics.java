// Stand-in for Firebase Analytics: the real SDK is not served here; events are kept in memory only.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    /** TEST ONLY: names of the last (at most 100) logged events, oldest first. */
    public static final List<String> recentEvents = Collections.synchronizedList(new ArrayList<>());

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    private FirebaseAnalytics() {}

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    /**
     * Drops params, which the real logEvent sends along.
     */
    public void logEvent(String name, Bundle params) {
        synchronized (recentEvents) {
            recentEvents.add(name);
            if (recentEvents.size() > 100) recentEvents.remove(0);
        }
    }

    /**
     * Ignored; the real call applies the consent settings.
     */
    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {}

    public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }
}
