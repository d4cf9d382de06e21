/*
 * Runs as the body of a coroutine: it deletes the note's row by id through the fragment's
 * noteDatabase, then launches RemoveItemCoroutine in the fragment's lifecycleScope on the main
 * dispatcher to drop list position index. invoke makes a fresh instance through create for each
 * start, copying fragment, note and index, and runs it at once.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Deletes a local note (launched on the IO dispatcher from the note menu): the row leaves the
 * database here, then RemoveItemCoroutine drops it from the list on the main thread.
 */
public final class DeleteNoteTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteFragment fragment;
    public final Note note;
    public final int index;

    public DeleteNoteTask(NoteFragment fragment, Note note, int index, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.note = note;
        this.index = index;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteNoteTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // create copies the three fields into a new instance tied to the given continuation;
        // invoke relies on this and never runs the receiver itself.
        return new DeleteNoteTask(fragment, note, index, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows when the coroutine was resumed with a failure, so the delete
        // never runs in that case.
        ResultKt.throwOnFailure(result);
        NotesDatabaseHelper database = fragment.noteDatabase;
        if (database != null) {
            database.deleteNote(note.id);
        }
        // The removal runs in the fragment's lifecycleScope, which is cancelled when the
        // fragment's lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                new RemoveItemCoroutine(fragment, index, null));
        return Unit.INSTANCE;
    }
}
