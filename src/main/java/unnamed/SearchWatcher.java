/*
 * Restarts a background filter on each text change. afterTextChanged cancels the previous job,
 * then launches FilterMatchesCoroutine with the new text on the IO dispatcher in the fragment's
 * lifecycle scope. It keeps the new job so the next change can cancel it.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

/**
 * The notes sheet's search box: each change filters the open tab by the new text. A search still
 * running is cancelled, so an older, slower one cannot overwrite the newer result.
 */
public final class SearchWatcher implements TextWatcher {
    public final NoteFragment fragment;
    public Job running;

    public SearchWatcher(NoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A null binding skips the search entirely, and in that case the previous job is left
        // running.
        if (fragment.binding == null) return;
        if (running != null) {
            running.cancel(null);
        }
        // The lifecycle scope cancels the job when the fragment is destroyed. The Editable is
        // copied into a String because the Editable keeps changing as the user types.
        running = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                new FilterMatchesCoroutine(fragment, s.toString()));
    }
}
