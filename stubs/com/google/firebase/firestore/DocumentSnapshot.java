// Stand-in for Cloud Firestore's DocumentSnapshot: the real SDK is not served here; it holds a copy of the fields.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = new HashMap<>(data);
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        return new HashMap<>(data);
    }

    public Object get(String field) {
        // Plain key lookup; the real get follows dotted nested paths.
        return data.get(field);
    }

    /** Null when the field is absent; a non-String value throws, as a wrong-type read would. */
    public String getString(String field) {
        Object value = data.get(field);
        if (value != null && !(value instanceof String)) {
            throw new RuntimeException("Field '" + field + "' is not a String");
        }
        return (String) value;
    }
}
