/*
 * Each chip gets its own instance with a fixed count; invoking it writes that count, boxed, into
 * the shared state, so the last chip tapped wins.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A repeat-count chip of the export sheet: selects count. */
public final class RepeatSelector implements Function0 {
    public final int count;
    public final MutableState selected;

    public RepeatSelector(int count, MutableState selected) {
        this.count = count;
        this.selected = selected;
    }

    @Override
    public final Object invoke() {
        this.selected.setValue(this.count);
        return Unit.INSTANCE;
    }
}
