/*
 * Runs two tasks on Dispatchers.Default: one with params.key and instrumentStore, one with params.
 * It drops both results if activeSessionId changed meanwhile. The resolved list sets state to 1
 * when empty and 2 otherwise, and it also picks the path. An empty list runs
 * ApplyInstrumentsAction at once. Otherwise playback is stopped first and the loader runs the
 * action through a callback adapter.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sound.recorder.widget.recording.InstrumentControlPanel

/**
 * Loads the instruments for [params] in the background and applies them only while
 * [sessionId] is still the panel's current one.
 */
suspend fun InstrumentControlPanel.updateInstruments(
    params: InstrumentRequest,
    sessionId: Int,
    map: PurchaseCallback,
    pan: Long,
    sid: PurchaseCallback,
) {
    val entries = withContext(
        Dispatchers.Default,
        InstrumentQueryTask(params.key, instrumentStore, null)
    )
    val load = withContext(
        Dispatchers.Default,
        InstrumentResolveTask(params, null)
    )
    // A session id that changed during the background work makes these results stale, so nothing
    // is applied.
    if (sessionId != activeSessionId) {
        return
    }
    val label = params.label
    val hasLabel =
        !label.isNullOrEmpty()
    val state = IntHolder()
    state.value = if (load.isEmpty()) {
        1
    } else {
        2
    }
    val hasStarted = BooleanHolder()
    val callback = TaskDispatcher(
        state,
        this,
        map
    )
    val promise = RecordingTask(
        load,
        hasStarted,
        this,
        callback,
        4
    )
    val callback1 = ApplyInstrumentsAction(
        sessionId,
        this,
        hasLabel,
        params,
        pan,
        promise,
        entries,
        sid,
        load,
        hasStarted,
        state,
        callback,
    )
    if (load.isEmpty()) {
        callback1.run()
    } else {
        if (PlaybackState.isPlaying) {
            PlaybackState.stop()
        }
        loader.load(load, CallbackAdapter(callback1, 24))
    }
}
