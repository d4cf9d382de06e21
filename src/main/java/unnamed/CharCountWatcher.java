/*
 * Only afterTextChanged does any work. On every edit it reads the final length and rewrites both
 * the counter text and its colour.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Keeps the rename dialog's counter ("4/30") in step with the name field (RecordingTask state 7):
 * muted while below the 30-character limit, in the palette's danger colour once it is reached.
 */
public final class CharCountWatcher implements TextWatcher {
    public final TextView countText;
    public final ColorPalette palette;

    public CharCountWatcher(TextView countText, ColorPalette palette) {
        this.countText = countText;
        this.palette = palette;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A null Editable counts as length 0 and shows "0/30". For example, 29 characters shows
        // "29/30" in the muted colour, and 30 shows "30/30" in dangerColor. The counter itself
        // caps nothing, so a longer text shows a count above 30.
        int length = s != null ? s.length() : 0;
        countText.setText(length + "/30");
        countText.setTextColor(length >= 30 ? palette.dangerColor : palette.mutedColor);
    }
}
