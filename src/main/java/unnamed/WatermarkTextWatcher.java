/*
 * Runs on every edit. afterTextChanged builds a new OverlayStyle from the current one with only
 * the watermark replaced, stores it back in styleRef so the next edit starts from it, and gives it
 * to the preview, which is then invalidated. A null Editable becomes an empty watermark.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Ref;

/** The tutorial-video watermark field: the style and preview follow the typed text. */
public final class WatermarkTextWatcher implements TextWatcher {
    public final Ref.ObjectRef styleRef;
    public final TutorialVideoPreview rowView;

    public WatermarkTextWatcher(Ref.ObjectRef styleRef, TutorialVideoPreview rowView) {
        this.styleRef = styleRef;
        this.rowView = rowView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keep mask 247: every field but watermark.
        OverlayStyle copy = OverlayStyle.copy((OverlayStyle) styleRef.element, false, false, false,
                s == null ? "" : s.toString(), 0, null, 0, false, 247);
        // styleRef and the preview get the same instance, so both hold the latest style after each
        // keystroke.
        styleRef.element = copy;
        rowView.overlayStyle = copy;
        rowView.invalidate();
    }
}
