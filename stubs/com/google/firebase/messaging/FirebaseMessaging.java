// Stand-in for Firebase Messaging's FirebaseMessaging: the real SDK is not served here; the token is made locally.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final String token = "local-" + UUID.randomUUID();

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /** A finished task holding the same random token for the whole process. */
    public Task<String> getToken() {
        // Never fails; the real task can fail, for example without network.
        return Tasks.forResult(token);
    }
}
