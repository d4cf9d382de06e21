// Stand-in for Cloud Firestore: the real SDK is not served here; documents live in memory for the process.
package com.google.firebase.firestore;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One in-memory store: collection path -> document id -> fields. Tests pre-fill it through the
 * public API, e.g. {@code getInstance().collection("videos").add(map)}.
 */
public final class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    /** Guarded by itself. */
    final Map<String, Map<String, Map<String, Object>>> collections = new LinkedHashMap<>();

    private FirebaseFirestore() {}

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    /**
     * Any string works; the real call rejects paths with an even number of segments.
     */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    /** The documents of one collection, created empty on first use; caller holds the lock. */
    Map<String, Map<String, Object>> docs(String collectionPath) {
        Map<String, Map<String, Object>> docs = collections.get(collectionPath);
        if (docs == null) {
            docs = new LinkedHashMap<>();
            collections.put(collectionPath, docs);
        }
        return docs;
    }
}
