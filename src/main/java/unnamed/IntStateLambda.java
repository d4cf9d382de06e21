/*
 * Reads an int from a Compose MutableIntState each time it is invoked. Wrapping the read in a
 * lambda lets the caller read it only in its draw code, so only that code reruns when the value
 * changes.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;

/**
 * kind 26: reads the playing step (-1 when stopped), so the grid reads it only while drawing and
 * just redraws as the step moves.
 */
public final class IntStateLambda implements Function0 {
    public final MutableIntState state;
    public final int kind;

    public IntStateLambda(MutableIntState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 26) {
            throw new IllegalArgumentException("Unknown IntStateLambda kind " + this.kind);
        }
        // getIntValue reads without boxing in the state, but returning Object boxes the result as
        // an Integer.
        return this.state.getIntValue();
    }
}
