/*
 * Replays recorded pad taps on the main looper at their recorded offsets while tracking which pads
 * are held down. startPlayback sorts the events and notes a start time; scheduleNext then posts
 * one delayed callback per event, each of which fires onTap and schedules the next, and onComplete
 * runs after the last. Every reset bumps a generation counter so callbacks from an earlier
 * playback do nothing. Pads turned ON stay in activeTaps until a non-ON event for that pad arrives
 * or a releasing reset sends synthetic OFF taps for them.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import sound.recorder.widget.recording.database.RecordedTap

class RecordingSync(val onTap: (RecordedTap) -> Unit) {

    @JvmField var isActive = false
    @JvmField var micLatency = 0L
    @JvmField val buffer = ArrayList<Any>()
    val handler = Handler(Looper.getMainLooper())
    var events: List<RecordedTap> = emptyList()
    var nextIndex = 0
    var startTime = 0L
    var onComplete: (() -> Unit)? = null
    var generation = 0L
    var toggleMode = false
    val activeTaps = LinkedHashSet<Int>()
    val syncState = SyncState()

    fun applyMicOffset(events: List<RecordedTap>, micRecordStart: Long): List<RecordedTap> {
        if (micRecordStart <= 0) return events
        // Example: micRecordStart 300 and micLatency 120 give offset 180, so a tap at 500 moves to
        // 320 and one at 100 clamps to 0.
        val offset = micRecordStart - micLatency
        Log.d("RecordSync", "mic offset=${offset}ms events=${events.size}")
        if (offset == 0L) return events
        return events.map { e ->
            val adjusted = e.timestamp - offset
            e.copy(timestamp = if (adjusted < 0) 0L else adjusted)
        }
    }

    fun startPlayback(events: List<RecordedTap>, onComplete: () -> Unit) {
        reset(releaseTaps = true)
        if (events.isEmpty()) {
            onComplete()
            return
        }
        val sorted = events.sortedBy { it.timestamp }
        this.events = sorted
        toggleMode = TapMode.isToggle(sorted)
        nextIndex = 0
        startTime = SystemClock.elapsedRealtime()
        this.onComplete = onComplete
        scheduleNext(generation)
    }

    fun reset(releaseTaps: Boolean) {
        generation++
        handler.removeCallbacksAndMessages(null)
        events = emptyList()
        nextIndex = 0
        onComplete = null
        if (releaseTaps) releaseActiveTaps()
        else activeTaps.clear()
    }

    // a callback posted for an older generation is ignored
    fun scheduleNext(gen: Long) {
        if (gen != generation) return
        if (nextIndex >= events.size) {
            // Cleared before invoking, so a startPlayback called from inside the callback keeps
            // its new events and onComplete.
            val done = onComplete
            onComplete = null
            events = emptyList()
            done?.invoke()
            return
        }
        val event = events[nextIndex]
        val target = event.timestamp
        val elapsed = SystemClock.elapsedRealtime() - startTime
        // A late callback yields a negative gap, clamped to 0 so the event fires at once.
        val delay = (target - elapsed).coerceAtLeast(0L)
        handler.postDelayed({
            if (gen != generation) return@postDelayed
            val isOn = event.metadata == "ON"
            if (isOn) {
                activeTaps.add(event.padIndex)
            } else {
                activeTaps.remove(event.padIndex)
            }
            onTap(event)
            nextIndex++
            scheduleNext(gen)
        }, delay)
    }

    fun releaseActiveTaps() {
        if (activeTaps.isEmpty()) return
        val pending = activeTaps.toList()
        activeTaps.clear()
        pending.forEach { id ->
            onTap(RecordedTap(id, 0L, "OFF"))
        }
    }

}
