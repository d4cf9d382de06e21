/*
 * Handles a pattern picked from the list. Instead of loading it at once, it puts a
 * ConfirmLoadEvent for that pattern into the shared dialog state, and the load itself waits for
 * that confirmation.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A pattern picked in the pattern list: the studio asks before it replaces the current pattern
 * (ConfirmLoadEvent, confirmed by TaskDispatcher kind 14).
 */
public final class SaveLambda implements Function1 {
    public final PatternStore store;
    public final Pattern2 pattern;
    public final MutableState dialog;

    public SaveLambda(PatternStore store, Pattern2 pattern, MutableState dialog) {
        this.store = store;
        this.pattern = pattern;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object picked) {
        // The picked argument must be a Pattern2, or this line fails with ClassCastException.
        // Setting the state replaces whatever dialog value it held before.
        this.dialog.setValue(new ConfirmLoadEvent((Pattern2) picked));
        return Unit.INSTANCE;
    }
}
