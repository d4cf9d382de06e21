/*
 * Coroutine body that opens the online tab in two steps. It first reads the notes cache on the
 * dispatcher it was launched on. It then starts a separate coroutine on the main dispatcher, in
 * the fragment's lifecycle scope, that either shows the cached list through NoteLoadTask.show or
 * starts a fresh fetch. The only state shared between the two steps is the cached list captured by
 * the inner lambda.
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
 * Opens the online tab outside debuggable builds (launched on the IO dispatcher): notes cached
 * less than six hours ago are shown as they are; otherwise they are fetched from Firestore.
 */
public final class OnlineNotesLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteFragment fragment;

    public OnlineNotesLoader(NoteFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OnlineNotesLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new OnlineNotesLoader(fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // This is the strict read, unlike NoteFailureTask's readCachedNotes(true); a null result
        // leads to fetchOnlineNotes below.
        ArrayList<Note> cached = fragment.readCachedNotes(false);
        // A new coroutine is launched instead of switching context, so this body returns at once
        // and the UI step is cancelled if the fragment is destroyed first.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getMain(), CoroutineStart.DEFAULT,
                (scope, continuation) -> {
                    // Both conditions are checked again on the main thread, because the view may
                    // be gone or isOnline may have become false while the cache was being read.
                    if (fragment.binding != null && fragment.isOnline) {
                        if (cached != null) {
                            NoteLoadTask.show(fragment, cached);
                        } else {
                            fragment.fetchOnlineNotes();
                        }
                    }
                    return Unit.INSTANCE;
                });
        return Unit.INSTANCE;
    }
}
