/*
 * Click handler for one note-colour swatch in the tutorial-video options. It replaces the shared
 * style with a copy in which only noteColor changes, hands that copy to the preview and redraws
 * it. TutorialVideoDialog then refreshes which swatch looks selected.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/**
 * A note-colour swatch of the tutorial-video options: picks TutorialVideoDialog.NOTE_COLORS[index]
 * and marks the chosen swatch.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final int index;
    /**
     * The Ref holds the current style; replacing its element, instead of keeping a style of its
     * own, lets later clicks and every other holder of the same Ref see the change.
     */
    public final Ref.ObjectRef styleRef;
    public final TutorialVideoPreview rowView;
    public final ArrayList swatches;
    public final Context context;
    public final DialogTheme theme;

    public OptionClickListener(int index, Ref.ObjectRef styleRef, TutorialVideoPreview rowView, ArrayList swatches, Context context, DialogTheme theme) {
        this.index = index;
        this.styleRef = styleRef;
        this.rowView = rowView;
        this.swatches = swatches;
        this.context = context;
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        // Keep mask 239: every field but noteColor.
        OverlayStyle copy = OverlayStyle.copy((OverlayStyle) styleRef.element, false, false, false, null,
                TutorialVideoDialog.NOTE_COLORS[index], null, 0, false, 239);
        styleRef.element = copy;
        rowView.overlayStyle = copy;
        // invalidate asks the preview to redraw with the new style.
        rowView.invalidate();
        // updateColorSelection receives styleRef, so it has to run after the new style is stored.
        TutorialVideoDialog.updateColorSelection(swatches, styleRef, context, theme);
    }
}
