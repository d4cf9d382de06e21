// Stand-in for Cloud Firestore's FirebaseFirestoreException: the real SDK is not served here.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    private final Code code;

    public FirebaseFirestoreException(String detailMessage, Code code) {
        super(detailMessage);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }

    /**
     * Only two of the real enum's codes.
     */
    public enum Code { CANCELLED, NOT_FOUND }
}
