/*
 * One class serves several registrations by switching on kind. An unknown kind is not caught when
 * the callback is built; it throws only when a result arrives.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

/**
 * Result callbacks chosen by kind.
 * <ul>
 * <li>27: ignores a permission result; SpinnerFragment registers it for the two launchers it does
 * not keep.</li>
 * </ul>
 */
public final class LambdaCallback implements ActivityResultCallback {
    public final int kind;

    public LambdaCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 27:
                return;
            default:
                throw new IllegalArgumentException("Unknown LambdaCallback kind: " + this.kind);
        }
    }
}
