// Stand-in for Cloud Firestore's QuerySnapshot: the real SDK is not served here.
package com.google.firebase.firestore;

import java.util.List;

/**
 * Lacks the real isEmpty and size.
 */
public final class QuerySnapshot {
    private final List<DocumentSnapshot> documents;

    QuerySnapshot(List<DocumentSnapshot> documents) {
        this.documents = documents;
    }

    public List<DocumentSnapshot> getDocuments() {
        return documents;
    }
}
