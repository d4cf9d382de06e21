/*
 * One replaceable listener slot; onNavigated is a no-op while it's null.
 */
package events

/** Reports that the voice-record widget moved to the song list, to whoever holds the slot. */
object NavigationEvents {
    var listener: (() -> Unit)? = null

    fun onNavigated() {
        listener?.invoke()
    }
}
