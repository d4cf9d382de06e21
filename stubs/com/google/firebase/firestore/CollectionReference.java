// Stand-in for Cloud Firestore's CollectionReference: the real SDK is not served here; writes go to memory.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class CollectionReference extends Query {
    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath, new ArrayList<>());
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(firestore, collectionPath, documentPath);
    }

    /** Stores a copy of the data (only a Map is accepted) under a new random id. */
    @SuppressWarnings("unchecked")
    public Task<DocumentReference> add(Object data) {
        if (!(data instanceof Map)) {
            throw new IllegalArgumentException("The Firestore stand-in stores only Map data");
        }
        // Twenty hex characters; real Firestore ids are twenty characters drawn from letters and
        // digits.
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        synchronized (firestore.collections) {
            firestore.docs(collectionPath).put(id, new HashMap<>((Map<String, Object>) data));
        }
        return Tasks.forResult(document(id));
    }
}
