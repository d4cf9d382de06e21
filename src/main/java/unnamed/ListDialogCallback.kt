/*
 * Picks the list for a panel dialog by kind once the dialog's views exist, and hands on the
 * dialog, palette, count label and container. A new ListStore is made on every bind, so each
 * showing starts from a fresh load. Any other kind leaves the dialog as it is.
 */
package unnamed

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import sound.recorder.widget.recording.InstrumentControlPanel

/**
 * Fills a panel list dialog (PanelDialogs.showListDialog). kind 0 is the saved recordings of
 * "drum_db" (ListStore); kind 1 is the online music list, which its own screen fills.
 */
class ListDialogCallback(
    @JvmField val panel: InstrumentControlPanel,
    @JvmField val kind: Int,
) {
    fun bind(dialog: AlertDialog, palette: ColorPalette, countView: TextView, container: LinearLayout) {
        when (kind) {
            0 -> ListStore(panel, panel.context, palette, dialog, countView, container).load()
            1 -> loadMusicList(dialog, palette, countView, container)
            else -> {}
        }
    }
}
