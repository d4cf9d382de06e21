/*
 * Coroutine body that loads the local notes. create makes a fresh copy bound to the same fragment,
 * invoke starts it, and invokeSuspend reads every note from the fragment's database on the calling
 * dispatcher. It then posts the result to the fragment's lifecycle scope on the main dispatcher.
 * The read has no suspension point, so each run finishes in one call.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Loads the local notes (launched on the IO dispatcher when the local tab opens) and shows them,
 * newest first, on the main thread.
 */
public final class LocalNotesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteFragment fragment;

    public LocalNotesLoader(NoteFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LocalNotesLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new LocalNotesLoader(fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in as the start result is rethrown before any work is done.
        ResultKt.throwOnFailure(result);
        NotesDatabaseHelper database = fragment.noteDatabase;
        // When there is no database yet, the result is an empty list, which shows the empty state.
        ArrayList<Note> loaded = database != null ? database.getAllNotes() : new ArrayList<>();
        // The lifecycle scope is cancelled when the fragment is destroyed, so a posted update
        // never runs after that.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    // The view may be gone, or the online tab opened, by the time the rows are read.
                    if (fragment.binding != null && !fragment.isOnline) {
                        fragment.localNotes.clear();
                        fragment.localNotes.addAll(loaded);
                        if (fragment.localAdapter != null) {
                            // The whole list was replaced, so every row is redrawn.
                            fragment.localAdapter.notifyDataSetChanged();
                        }
                        fragment.setEmptyVisible(loaded.isEmpty());
                    }
                    return Unit.INSTANCE;
                });
        // Returns at once; the main-thread update runs later.
        return Unit.INSTANCE;
    }
}
