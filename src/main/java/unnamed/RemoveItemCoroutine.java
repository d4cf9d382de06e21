package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class RemoveItemCoroutine extends a36 implements p72 {
    public final NoteFragment owner;
    public final int index;

    @Override
    public final Object r(final Object params, final Object arg) {
        final yw0 scope = (yw0) params;
        return ((RemoveItemCoroutine) this.w((ou0) arg, scope)).y(cq6.a);
    }

    @Override
    public final Object y(final Object x) {
        final zw0 suspend = zw0.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(x);
        final NoteFragment owner = this.owner;
        final int position = index;
        final ArrayList local = owner.notes;
        if (owner.binding != null && owner.w()) {
            local.remove(position);
            final RecyclerView.e adapter = owner.adapter;
            if (adapter != null) {
                adapter.a_4.d(position);
            }

            owner.showEmptyState(local.isEmpty());
        }

        return cq6.a;
    }

    @Override
    public final ou0 w(final ou0 cont, final Object part1) {
        return new RemoveItemCoroutine(this.owner, this.index, cont);
    }

    public RemoveItemCoroutine(final NoteFragment owner, final int index, final ou0 completion) {
        super(2, completion);
        this.owner = owner;
        this.index = index;
    }
}
