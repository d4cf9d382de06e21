/*
 * Adapts StudioWidgets.nameDialogContent to a Compose content lambda taking three arguments: the
 * column scope, the composer and the change flags. On every invocation, the four captured values
 * are passed through unchanged.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** The save dialog's content (StudioWidgets.nameDialogContent). */
public final class NameDialogLambda implements Function3 {
    public final boolean exists;
    public final MutableState nameState;
    public final Function0 dismiss;
    public final PatternStore store;

    public NameDialogLambda(boolean exists, MutableState nameState, Function0 dismiss, PatternStore store) {
        this.exists = exists;
        this.nameState = nameState;
        this.dismiss = dismiss;
        this.store = store;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ((ColumnScope) scopeArg).getClass();
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        StudioWidgets.nameDialogContent(this.exists, this.nameState, this.dismiss, this.store, composer, 0);
        return Unit.INSTANCE;
    }
}
