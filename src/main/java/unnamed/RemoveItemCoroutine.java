/*
 * Suspend lambda called with a scope and a continuation: invoke builds a fresh copy through create
 * and runs its invokeSuspend, which edits the owning fragment's list and adapter in one step with
 * no suspension point.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Main-thread step of deleting a local note: drops the row at index from the list and the list
 * view, and shows the empty state when none is left.
 */
public final class RemoveItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteFragment owner;
    public final int index;

    @Override
    public final Object invoke(final Object params, final Object arg) {
        final CoroutineScope scope = (CoroutineScope) params;
        return ((RemoveItemCoroutine) this.create(scope, (Continuation) arg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object x) {
        ResultKt.throwOnFailure(x);
        final NoteFragment owner = this.owner;
        final int position = index;
        final ArrayList local = owner.localNotes;
        // A missing binding or a fragment no longer added skips the whole removal, leaving both
        // list and adapter untouched.
        if (owner.binding != null && owner.isAdded()) {
            // position is an int, so this removes by index, and an index past the end throws
            // IndexOutOfBoundsException; removing before notifyItemRemoved keeps the adapter's
            // count in step with the list.
            local.remove(position);
            final RecyclerView.Adapter adapter = owner.localAdapter;
            if (adapter != null) {
                adapter.notifyItemRemoved(position);
            }

            owner.setEmptyVisible(local.isEmpty());
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(final Object part1, final Continuation cont) {
        return new RemoveItemCoroutine(this.owner, this.index, cont);
    }

    public RemoveItemCoroutine(final NoteFragment owner, final int index, final Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.index = index;
    }
}
