/*
 * Answers a CancellationSignal cancel in one of two ways, chosen by the kind given at
 * construction: kind 0 cancels a CompletableTask, and any other kind resets a dialog's gesture
 * offsets.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancelListener implements CancellationSignal.OnCancelListener {
    /**
     * Only 0 is special-cased; every other value takes the dialog branch.
     */
    public final int kind;

    /**
     * Cast in onCancel to CompletableTask for kind 0 and to DialogView otherwise, so a mismatched
     * pair throws ClassCastException at cancel time.
     */
    public final Object target;

    public CancelListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0:
                CompletableTask task = (CompletableTask) this.target;
                task.cancel(null);
                return;
            default:
                DialogView dialogView = (DialogView) this.target;
                CancelMarker marker = CancelMarker.INSTANCE;
                // A null dialog or controller is skipped, so cancelling after teardown does
                // nothing; the controller is re-read before the second reset.
                if (dialogView != null) {
                    // Reset both offsets of the dialog's controller.
                    GestureState controller = dialogView.controller;
                    if (controller != null) {
                        long zero = PackedOffset.ZERO;
                        controller.currentOffset.setValue(PackedOffset.box(zero));
                    }
                    GestureState controller2 = dialogView.controller;
                    if (controller2 != null) {
                        long zero = PackedOffset.ZERO;
                        controller2.targetOffset.setValue(PackedOffset.box(zero));
                    }
                }
                return;
        }
    }
}
