/*
 * Switch callback for the tutorial-video options. The new checked state replaces one flag of the
 * shared style, chosen by option, and the preview is redrawn with the copy.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * The tutorial-video title (option 0) and notes (option 1) switches: updates the style and the
 * preview.
 */
public final class OptionToggleListener implements Function1 {
    public final Ref.ObjectRef styleRef;
    public final TutorialVideoPreview rowView;
    public final int option;

    public OptionToggleListener(Ref.ObjectRef styleRef, TutorialVideoPreview rowView, int option) {
        this.styleRef = styleRef;
        this.rowView = rowView;
        this.option = option;
    }

    @Override
    public Object invoke(Object checked) {
        // The argument is cast and unboxed, so a null or non-Boolean value throws.
        boolean on = (Boolean) checked;
        OverlayStyle style = (OverlayStyle) styleRef.element;
        // Keep mask: every field but showTitle (254) or showNote (253).
        OverlayStyle copy = option == 0
                ? OverlayStyle.copy(style, on, false, false, null, 0, null, 0, false, 254)
                : OverlayStyle.copy(style, false, on, false, null, 0, null, 0, false, 253);
        // Stored back in the Ref so that the next toggle or colour click starts from this copy.
        styleRef.element = copy;
        rowView.overlayStyle = copy;
        rowView.invalidate();
        return Unit.INSTANCE;
    }
}
