/*
 * Firestore failure listener shared by three kinds of online-note writes. kind only picks the
 * message prefix, and the rest of the handling is the same for all three.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure of a write to the online notes: kind 0 a status change, 1 a delete, 2 a promotion. The
 * spinner stops and the error is shown.
 */
public final class NoteTaskListener implements OnFailureListener {
    public final NoteFragment fragment;
    public final Context context;
    public final int kind;

    public NoteTaskListener(NoteFragment fragment, Context context, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        // A failure that arrives after the view is gone shows nothing.
        if (fragment.binding == null || !fragment.isAdded()) return;
        fragment.binding.progressBar.setVisibility(View.GONE);
        // Any kind other than 0 or 1 gets the third prefix; a null exception message is printed as
        // "null" by the string concatenation.
        String what = kind == 0 ? "Gagal mengubah status: " : kind == 1 ? "Gagal menghapus: " : "Gagal mengirim: ";
        StyledToast.Companion.makeTextDefault(StyledToast.Companion, context, what + e.getMessage(), 3, 960).show();
    }
}
