// Stand-in for Cloud Firestore's Query: the real SDK is not served here; filters run over the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public class Query {
    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Predicate<Map<String, Object>>> filters;

    Query(FirebaseFirestore firestore, String collectionPath, List<Predicate<Map<String, Object>>> filters) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        // Objects.equals, so Integer 1 misses a stored Long 1, unlike real Firestore.
        return with(doc -> Objects.equals(doc.get(field), value));
    }

    public Query whereArrayContainsAny(String field, List<? extends Object> values) {
        // An empty list matches nothing here; the real call rejects it.
        return with(doc -> {
            Object array = doc.get(field);
            if (!(array instanceof List)) return false;
            for (Object v : values) {
                if (((List<?>) array).contains(v)) return true;
            }
            return false;
        });
    }

    /** A finished task with the matching documents, in insertion order. */
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> found = new ArrayList<>();
        synchronized (firestore.collections) {
            // Real queries instead order results by document id.
            for (Map.Entry<String, Map<String, Object>> e : firestore.docs(collectionPath).entrySet()) {
                boolean match = true;
                for (Predicate<Map<String, Object>> f : filters) match &= f.test(e.getValue());
                if (match) found.add(new DocumentSnapshot(e.getKey(), e.getValue()));
            }
        }
        return Tasks.forResult(new QuerySnapshot(found));
    }

    private Query with(Predicate<Map<String, Object>> filter) {
        List<Predicate<Map<String, Object>>> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(firestore, collectionPath, more);
    }
}
