/*
 * Builds the panel's list dialogs from shared DialogViews pieces: a header row with the title and
 * a close button, a count line, a spacer and a scrolling container. The caller's
 * ListDialogCallback receives the dialog, palette, count view and container before the dialog
 * shows. It fills the list and the count, and it may dismiss the dialog itself. After showing, the
 * dialog is sized to a share of the screen and handed back to the caller.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import sound.recorder.widget.recording.RecordingDialogStyle
import taiko.virtual.instrument.R

/** The panel's list dialogs (ControlPanelClickListener: recordings, music). */
object PanelDialogs {

    /**
     * Shows a list dialog: [title] with a close button, a count line and a scrolling list that
     * [callback] fills. Returns the dialog so the panel can keep it as its activeDialog.
     */
    @JvmStatic
    fun showListDialog(context: Context, title: String, callback: ListDialogCallback): AlertDialog {
        val palette = ColorPalette(context, RecordingDialogStyle.default)
        // Created before the header so that the close button's action can refer to this dialog and
        // dismiss it.
        val dialog = AlertDialog.Builder(context).create()
        val root = DialogViews.createDialogLayout(context, palette)

        val header = LinearLayout(context)
        header.orientation = LinearLayout.HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL
        // Width 0 with weight 1 gives the title all the header width the fixed-size close button
        // leaves, so the button stays at the end.
        header.addView(DialogViews.createTitleText(context, palette, title), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // The close button is a square, closeSize pixels on each side.
        val closeSize = context.resources.getDimensionPixelSize(R.dimen._24sdp)
        header.addView(
            DialogViews.createCloseButton(context, palette, context.getString(R.string.close)) { dialog.dismiss() },
            LinearLayout.LayoutParams(closeSize, closeSize),
        )
        root.addView(header, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Starts empty; only the callback writes the count.
        val countView: TextView = DialogViews.createBodyText(context, palette, "")
        root.addView(countView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(DialogViews.createSpacer(context, R.dimen._8sdp))

        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        val scroll = ScrollView(context)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the list is as wide as the scroll view and
        // as tall as its rows.
        scroll.addView(container, -1, -2)
        root.addView(scroll, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        dialog.setView(root)
        // bind runs after setView and before show, so the rows and count are in place when the
        // dialog appears.
        callback.bind(dialog, palette, countView, container)
        dialog.show()
        // 92% of the width in portrait, 60% in landscape.
        DialogViews.applyDialogLayout(dialog, context, 0.92, 0.6)
        return dialog
    }
}
