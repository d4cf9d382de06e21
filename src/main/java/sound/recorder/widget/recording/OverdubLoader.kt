package sound.recorder.widget.recording

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import taiko.virtual.instrument.R
import unnamed.PlaybackSession
import unnamed.RecordingEntity
import unnamed.TaskCallback
import unnamed.TaskDispatcher
import unnamed.checkFileExists
import unnamed.loadOverdubTracks
import unnamed.loadTaps

suspend fun loadOverdub(panel: InstrumentControlPanel, entity: RecordingEntity) {
    val overdubSync = panel.overdubSync

    // Taps and tracks are loaded one after the other, off the main thread.
    val taps = withContext(Dispatchers.Default) {
        loadTaps(entity.id, overdubSync)
    }

    val tracks = withContext(Dispatchers.Default) {
        loadOverdubTracks(entity)
    }
    // The audio path is kept only while its file still exists
    val audioPath = entity.audioPath?.takeIf {
        withContext(Dispatchers.IO) { checkFileExists(it) }
    }

    // An existing non-earphone recording replaces the taps
    val videoDriven = audioPath != null && !entity.isEarphoneRecording

    val overdubTaps = if (videoDriven) emptyList() else taps
    // Video-driven overdubs always keep timing; otherwise this follows the earphone flag.
    val overdubKeepTiming: Boolean = if (videoDriven) true else entity.isEarphoneRecording

    // Positional: PendingOverdub is a Java class (taps, sharedTracks, audioPath, isEarphoneRecording, setName).
    val overdub = InstrumentControlPanel.PendingOverdub(
        overdubTaps,
        tracks,
        audioPath,
        overdubKeepTiming,
        panel.context.getString(R.string.record_overdub_name, entity.name),
    )
    // Set before the ready task runs, so that task and the preload callback see it.
    panel.pendingOverdub = overdub
    val onReady = TaskDispatcher(7, audioPath, panel, overdub)
    // With no shared tracks nothing needs preloading, so the overdub is ready at once.
    if (tracks.isEmpty()) {
        onReady.invoke()
    } else {
        // Playback is stopped before the shared tracks are prepared
        if (PlaybackSession.isPlaying) {
            PlaybackSession.stop()
        }
        panel.trackPreloader.preload(tracks, TaskCallback(onReady, 23))
    }
}
