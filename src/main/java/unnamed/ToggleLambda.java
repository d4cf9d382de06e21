/*
 * Passes a stored row index to an update callback when invoked, and handles only one kind.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** kind 2: the click on a grid row label, handing the row to update. */
public final class ToggleLambda implements Function0 {
    public final Function1 update;
    public final int row;
    public final int kind;

    public ToggleLambda(Function1 update, int row, int kind) {
        this.update = update;
        this.row = row;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any other kind throws IllegalArgumentException naming the kind, so a wrong kind fails at
        // click time and not at construction.
        if (this.kind != 2) {
            throw new IllegalArgumentException("Unknown ToggleLambda kind " + this.kind);
        }
        this.update.invoke(this.row);
        return Unit.INSTANCE;
    }
}
