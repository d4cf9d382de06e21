/*
 * Supplies FirebaseFirestore.getInstance() each time it is invoked; invoke ignores kind, so every
 * instance behaves the same.
 */
package unnamed;

import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer of the notes sheet's Firestore: the default instance, fetched on first use.
 * The kind only tells this lambda apart from the app's others.
 */
public final class FirestoreFactory implements Function0 {
    public final int kind;

    public FirestoreFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // getInstance returns the default app's shared instance, so repeated calls give the same
        // object.
        return FirebaseFirestore.getInstance();
    }
}
