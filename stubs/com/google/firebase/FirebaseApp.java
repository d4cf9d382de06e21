// Stand-in for Firebase's FirebaseApp: the real SDK is not served here; it connects to nothing.
package com.google.firebase;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public final class FirebaseApp {
    private static final List<FirebaseApp> apps = new ArrayList<>();

    private FirebaseApp() {}

    /** Makes the one default app on the first call and returns it. */
    public static FirebaseApp initializeApp(Context context) {
        synchronized (apps) {
            // Never null here, unlike the real call when no options resource exists.
            if (apps.isEmpty()) apps.add(new FirebaseApp());
            return apps.get(0);
        }
    }

    public static List<FirebaseApp> getApps(Context context) {
        synchronized (apps) {
            return new ArrayList<>(apps);
        }
    }
}
