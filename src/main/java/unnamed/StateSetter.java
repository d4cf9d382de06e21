/*
 * Writes a text field's new text into the captured MutableState, for kind 2 only. Any other kind
 * throws IllegalArgumentException when the lambda is invoked, not when it is built.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** kind 2: a text field's onValueChange, storing the new text in state (the export file name). */
public final class StateSetter implements Function1 {
    public final int kind;
    public final MutableState state;

    public StateSetter(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        if (this.kind != 2) {
            throw new IllegalArgumentException("Unknown StateSetter kind " + this.kind);
        }
        // Compose readers of this state recompose with the new text.
        this.state.setValue((String) value);
        return Unit.INSTANCE;
    }
}
