/*
 * Window content lambda that wraps the given column content in StudioWidgets.dialogPanel, so every
 * studio dialog gets the same rounded accent panel. The changed argument is unboxed and dropped,
 * and 0 is always passed on.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** The content of a studio dialog window: the dialog panel (a column) holding content. */
public final class StudioDialogWindow implements Function2 {
    public final Function3 content;

    public StudioDialogWindow(Function3 content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        StudioWidgets.dialogPanel(this.content, composer, 0);
        return Unit.INSTANCE;
    }
}
