/*
 * Wraps an InputConnection so committed content goes first to the callback as a
 * ContentInfoWrapper; the target connection gets it only when the callback returns false.
 */
package unnamed;

import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public class ContentCommitConnection extends InputConnectionWrapper {

    public final ContentCommitListener callback;

    public ContentCommitConnection(InputConnection target, boolean mutable, ContentCommitListener callback) {
        super(target, mutable);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // The callback must be a MultiCallbackHandler, or this cast throws ClassCastException.
        if (((MultiCallbackHandler) callback).commitContent(ContentInfoWrapper.wrap(inputContentInfo), flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
