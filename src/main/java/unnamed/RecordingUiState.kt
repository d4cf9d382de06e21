/*
 * Applies one trim result to a list row: on success the shared Ref and the info line are updated
 * before the toast; on failure only a toast is shown.
 */
package unnamed

import android.widget.TextView
import android.widget.Toast
import kotlin.jvm.internal.Ref
import taiko.virtual.instrument.R

/**
 * What a trim changes in the recordings list (TrimRecordingTask): the row's take and its length
 * line, and a toast with the result.
 */
class RecordingUiState(
    @JvmField val store: ListStore,
    @JvmField val item: Ref.ObjectRef<RecordingEntity>,
    @JvmField val infoView: TextView,
) {
    /** [trimmed] is the take as stored after the trim, or null when it failed. */
    fun onTrimmed(trimmed: RecordingEntity?) {
        val context = store.context
        if (trimmed == null) {
            Toast.makeText(context, context.getString(R.string.list_trim_failed), Toast.LENGTH_SHORT).show()
            return
        }
        // Later row actions read the take from this Ref, so they use the trimmed version.
        item.element = trimmed
        infoView.text = ListStore.infoText(trimmed)
        Toast.makeText(context, context.getString(R.string.list_trim_done), Toast.LENGTH_SHORT).show()
    }
}
