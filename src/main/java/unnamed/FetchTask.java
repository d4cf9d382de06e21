/*
 * Completion callback of a status change for an online note. invoke first writes the new status
 * into the note. Then, only while the fragment still has its binding and is added, it hides the
 * progress bar, refreshes the online list and shows a toast naming the status. The result argument
 * is ignored, and Unit is returned as a Kotlin Function1 expects.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Success of an online note's status change (toggleStatus): the row shows the new status and a
 * toast confirms it.
 */
public final class FetchTask implements Function1 {
    public final NoteFragment fragment;
    public final Note note;
    public final String newStatus;
    public final Context context;

    public FetchTask(NoteFragment fragment, Note note, String newStatus, Context context) {
        this.fragment = fragment;
        this.note = note;
        this.newStatus = newStatus;
        this.context = context;
    }

    @Override
    public final Object invoke(Object result) {
        // Set even when the fragment is gone, so the in-memory note matches the change that
        // succeeded.
        note.status = newStatus;
        if (fragment.binding != null && fragment.isAdded()) {
            fragment.binding.progressBar.setVisibility(View.GONE);
            NoteListAdapter adapter = fragment.onlineAdapter;
            if (adapter != null) {
                // A full refresh, since the adapter is not told which row holds this note.
                adapter.notifyDataSetChanged();
            }
            StyledToast.Companion.makeTextDefault(StyledToast.Companion, context, "Status: " + newStatus, 1, 960).show();
        }
        return Unit.INSTANCE;
    }
}
