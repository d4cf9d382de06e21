/*
 * A Function1 that ignores the note it is given and returns Unit, so every instance, whatever its
 * kind, does nothing when called.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The do-nothing note callback NoteListAdapter takes for a callback left out (kinds 20, 21 and
 * 22 for its second, third and fourth one).
 */
public final class DefaultAction implements Function1 {
    public final int kind;

    public DefaultAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object note) {
        return Unit.INSTANCE;
    }
}
