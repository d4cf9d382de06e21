/*
 * Runs after the online notes query fails and falls back to the notes cache, read with
 * readCachedNotes(true). A hit goes through NoteLoadTask.show, the same path a fresh query takes.
 * create rebuilds the task around the same fragment for each continuation, and invoke chains
 * create with invokeSuspend.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * After the online notes query failed (launched on the main dispatcher): the cached notes are
 * shown even if older than six hours; with no cache the empty state is shown.
 */
public final class NoteFailureTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteFragment fragment;

    public NoteFailureTask(NoteFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((NoteFailureTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new NoteFailureTask(fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure; the body has no suspension point,
        // so it then runs straight through.
        ResultKt.throwOnFailure(result);
        if (fragment.binding == null) return Unit.INSTANCE;
        ArrayList<Note> cached = fragment.readCachedNotes(true);
        if (cached != null) {
            NoteLoadTask.show(fragment, cached);
        } else {
            // With no cache, the notes list is left as it was, so notes shown earlier stay visible
            // and the empty state appears only if that list is already empty.
            fragment.setEmptyVisible(fragment.notes.isEmpty());
        }
        return Unit.INSTANCE;
    }
}
