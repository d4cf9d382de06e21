/*
 * Supplies the body of a column-scoped dialog. When Compose calls it with the scope, the composer
 * and the changed flags, it draws the pattern list for the captured store, passes on the submit
 * and dismiss callbacks, and returns Unit.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** The pattern list dialog's content (StudioWidgets.patternList). */
public final class SaveDialogLambda implements Function3 {
    public final PatternStore store;
    public final Function1 onSubmit;
    public final Function0 dismiss;

    public SaveDialogLambda(PatternStore store, Function1 onSubmit, Function0 dismiss) {
        this.store = store;
        this.onSubmit = onSubmit;
        this.dismiss = dismiss;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ((ColumnScope) scopeArg).getClass();
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The scope and the incoming flags are only null-checked through getClass. The list is
        // always drawn with changed flags 0, not with the flags the caller passed in.
        StudioWidgets.patternList(this.store, this.onSubmit, this.dismiss, composer, 0);
        return Unit.INSTANCE;
    }
}
