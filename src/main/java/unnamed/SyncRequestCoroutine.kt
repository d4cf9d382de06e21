/*
 * Copies the selected text to the clipboard. Collapsed selections and masked transformations are
 * skipped. With forceRefresh it also collapses the selection to its end and sets the handle state
 * to None.
 */
package unnamed

class SyncRequestCoroutine(
    private val view: DialogView,
    private val forceRefresh: Boolean
) {
    suspend fun sync() {
        val record = view.currentValue().selection.takeUnless {
            SelectionRange.isCollapsed(it) || view.transformation is MaskedTransformation
        }?.let {
            // The text is read before the value changes, so the copy holds the original selection.
            val selected = selectedText(view.currentValue())
            if (forceRefresh) {
                val result = SelectionRange.end(view.currentValue().selection)
                val updated = DialogView.createValue(
                    view.currentValue().text,
                    rangeOf(result, result)
                )
                view.onValueChange(updated)
                view.setHandleState(SelectionHandleState.None)
            }
            selected
        } ?: return

        view.clipboard?.setClip(
            toClipEntry(record)
        )
    }
}
