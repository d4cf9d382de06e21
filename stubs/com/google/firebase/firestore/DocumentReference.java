// Stand-in for Cloud Firestore's DocumentReference: the real SDK is not served here; writes go to memory.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;

public final class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Sets the given fields (name, value pairs); fails with NOT_FOUND if the document is absent. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        synchronized (firestore.collections) {
            Map<String, Object> doc = firestore.docs(collectionPath).get(id);
            if (doc == null) {
                return Tasks.forException(new FirebaseFirestoreException(
                        "No document to update: " + collectionPath + "/" + id, FirebaseFirestoreException.Code.NOT_FOUND));
            }
            // Dots stay literal; real Firestore treats them as nested paths.
            doc.put(field, value);
            // An unpaired trailing name is skipped; the real update throws
            // IllegalArgumentException.
            for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
                doc.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        synchronized (firestore.collections) {
            firestore.docs(collectionPath).remove(id);
        }
        return Tasks.forResult(null);
    }
}
