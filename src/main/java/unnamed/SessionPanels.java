/*
 * Styles the download panel's tab labels and shows or hides its format list. styleLabel sets one
 * label's typeface, alpha and selected state. refreshPanel resets all four labels to the
 * unselected look and then sets the list's visibility, so any chosen tab has to be styled after
 * refreshPanel runs, or it is cleared.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/**
 * The tab labels of the song download panel (RecordingClickHandler mode 0): the chosen tab's
 * label is bold and fully opaque, the others plain and dimmed.
 */
public final class SessionPanels {

    private SessionPanels() {
    }

    /** The panel's views: its name field row and the list of formats to pick from. */
    public static final class Binding {
        /**
         * Either view may be null, and refreshPanel checks formatList before using it.
         */
        public final View root;
        public final View formatList;

        public Binding(View root, View formatList) {
            this.root = root;
            this.formatList = formatList;
        }
    }

    public static void styleLabel(ContextWrapper context, TextView label, boolean selected) {
        // A missing label is skipped, so a ref whose element was never set causes no exception.
        if (label == null) {
            return;
        }
        label.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        label.setAlpha(selected ? 1.0F : 0.6F);
        // setSelected also puts the view in the selected state, which state-based drawables react
        // to.
        label.setSelected(selected);
    }

    /**
     * Redraws the panel after a tab change: the other tabs' labels show as not chosen, and the
     * format list shows only when showFormats is set.
     */
    public static void refreshPanel(Binding binding, Ref.ObjectRef bitrateLabel, Ref.ObjectRef sampleRateLabel, Ref.ObjectRef durationLabel, Ref.ObjectRef resolutionLabel, DownloadManager downloadManager, ContextWrapper themedContext, Context context, EditText nameField, ArrayList entries, boolean showFormats) {
        // Each ref's element must be a TextView or null, because any other type fails the cast.
        styleLabel(themedContext, (TextView) bitrateLabel.element, false);
        styleLabel(themedContext, (TextView) sampleRateLabel.element, false);
        styleLabel(themedContext, (TextView) durationLabel.element, false);
        styleLabel(themedContext, (TextView) resolutionLabel.element, false);
        if (binding != null && binding.formatList != null) {
            // The list shows only when showFormats is set and entries is non-empty. For example,
            // showFormats with zero entries gives GONE. entries must not be null.
            binding.formatList.setVisibility(showFormats && !entries.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
