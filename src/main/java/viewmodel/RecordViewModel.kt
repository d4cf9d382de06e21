/*
 * Keeps one MediaRecorder and the file of the running take, and exposes state as the only thing
 * the widget observes. startRecording moves READY to RECORDING, pause and resume switch between
 * RECORDING and PAUSED, and doneRecording, stopRecording and finishRecording end the take through
 * endTake, which stops and releases the recorder and hands out the file once. Each transition
 * first checks the current state and returns on a mismatch, so extra taps do nothing.
 * saveRecording works on any file path without using the recorder, and onCleared discards a
 * running take.
 */
package viewmodel

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Build
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.ViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import listener.RecordListener
import taiko.virtual.instrument.R

/**
 * The voice-record widget's recorder, shared with the activity: records the microphone to an
 * .m4a file in the app's "recordings" folder, with pause and resume, and saves finished takes.
 */
@Suppress("TooGenericExceptionCaught")
class RecordViewModel : ViewModel() {

    /** READY: only record shows; RECORDING: pause, done and cancel show; PAUSED: record resumes. */
    enum class State { READY, RECORDING, PAUSED }

    /**
     * A private mutable flow; state exposes it read-only and it starts at READY.
     */
    private val mutableState = MutableStateFlow(State.READY)
    val state: StateFlow<State> = mutableState

    /** The widget that saves finished takes; it registers while its view is up. */
    var listener: RecordListener? = null

    private var recorder: MediaRecorder? = null
    private var takeFile: File? = null
    private var player: MediaPlayer? = null
    private var volume = 1.0f

    fun startRecording(context: Context) {
        // Ignored unless the state is READY, so a second tap while recording never creates another
        // recorder.
        if (mutableState.value != State.READY) return
        val folder = File(context.filesDir, "recordings").apply { mkdirs() }
        // Locale.US keeps the digits and separators in the file name ASCII, whatever the device's
        // language.
        val file = File(folder, "record_" + SimpleDateFormat("yyyy.MM.dd_HH.mm.ss", Locale.US).format(Date()) + ".m4a")
        @Suppress("DEPRECATION")
        val mediaRecorder = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else MediaRecorder()
        // The setters run in the order MediaRecorder requires: source, format, encoder, file, then
        // prepare and start. Any other order throws IllegalStateException.
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setOutputFile(file.absolutePath)
            mediaRecorder.prepare()
            mediaRecorder.start()
        } catch (e: Exception) {
            // No microphone or no permission: the widget stays ready.
            Log.e(TAG, "startRecording: ${e.message}")
            // No field has been set yet, so releasing the recorder and deleting the file undoes
            // everything.
            mediaRecorder.release()
            file.delete()
            return
        }
        // The fields and the state change only after start has succeeded.
        recorder = mediaRecorder
        takeFile = file
        mutableState.value = State.RECORDING
    }

    fun pauseRecording() {
        if (mutableState.value != State.RECORDING) return
        recorder?.pause()
        mutableState.value = State.PAUSED
    }

    fun resumeRecording() {
        if (mutableState.value != State.PAUSED) return
        recorder?.resume()
        mutableState.value = State.RECORDING
    }

    /** Done: ends the take and hands its file to the listener, which stops and saves it. */
    fun doneRecording() {
        // When no take is running, nothing is reported and the state is left as it is.
        val file = endTake() ?: return
        val current = listener
        // With no listener, the file stays where it is and the state returns to READY.
        if (current == null) {
            finishRecording()
            return
        }
        // The state is not changed here, so with a listener it stays RECORDING or PAUSED until
        // finishRecording or stopRecording sets READY.
        current.onRecordStopped()
        current.onRecordingSaved(file.absolutePath, null, true)
    }

    /** Cancel (and the widget's destroy): ends a running take and throws its file away. */
    fun stopRecording() {
        // The delete is skipped when no take ran. The state becomes READY in every case, including
        // from PAUSED and after doneRecording.
        endTake()?.delete()
        mutableState.value = State.READY
    }

    /** After a take has ended: the widget is ready for the next one. */
    fun finishRecording() {
        // After doneRecording has ended the take, endTake finds no recorder and returns null, so
        // this call only resets the state.
        endTake()
        mutableState.value = State.READY
    }

    fun stopPlayback() {
        // stop throws IllegalStateException from a state it cannot stop in; the player is released
        // and the field cleared regardless.
        player?.let {
            try {
                it.stop()
            } catch (e: IllegalStateException) {
                Log.e(TAG, "stopPlayback: ${e.message}")
            }
            it.release()
        }
        player = null
    }

    /** Playback volume, 0..1. */
    fun setVolume(value: Float) {
        volume = value
        player?.setVolume(value, value)
    }

    /**
     * Moves the take at filePath to the folder that saveMode picks, named after name (or the take's
     * own name); with KEEP_ORIGINAL in saveOptions the take is copied instead. A notified save shows
     * a toast.
     */
    fun saveRecording(
        activity: Activity,
        saveMode: Int,
        filePath: String,
        saveOptions: Int,
        name: String?,
        shouldNotify: Boolean,
    ) {
        // Every failure, such as a copy error, is logged and swallowed; the caller gets no result
        // either way.
        try {
            val source = File(filePath)
            // A missing source file ends the call silently, without a toast.
            if (!source.exists()) return
            // Any mode other than SAVE_MUSIC_FOLDER, or getExternalFilesDir returning null when
            // external storage is unavailable, falls back to the app's own recordings folder.
            val folder = (if (saveMode == SAVE_MUSIC_FOLDER) activity.getExternalFilesDir(Environment.DIRECTORY_MUSIC) else null)
                ?: File(activity.filesDir, "recordings")
            folder.mkdirs()
            // The source's extension is kept: name "Song" for record_x.m4a gives Song.m4a, and a
            // null name keeps record_x.m4a.
            val target = File(folder, (name ?: source.nameWithoutExtension) + "." + source.extension)
            // When the target is the source itself, nothing is copied or deleted; copying a file
            // onto itself with overwrite and then deleting the source would lose the take.
            if (target.absolutePath != source.absolutePath) {
                source.copyTo(target, overwrite = true)
                // KEEP_ORIGINAL is bit 1 of saveOptions: options 1 copy the file, and options 0
                // move it.
                if (saveOptions and KEEP_ORIGINAL == 0) source.delete()
            }
            if (shouldNotify) {
                Toast.makeText(activity, activity.getString(R.string.record_saved), Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Log.e(TAG, "saveRecording: ${e.message}")
        }
    }

    override fun onCleared() {
        stopRecording()
        stopPlayback()
    }

    /** Stops and releases the recorder; gives the take's file, or null when none was running. */
    private fun endTake(): File? {
        val mediaRecorder = recorder ?: return null
        // Cleared before stop, so even a stop that throws cannot leave a half-ended recorder for
        // the next call.
        recorder = null
        try {
            // stop throws RuntimeException when no data was captured; the file is still returned
            // in that case.
            mediaRecorder.stop()
        } catch (e: RuntimeException) {
            // A take stopped right after starting has no data.
            Log.e(TAG, "stop: ${e.message}")
        }
        mediaRecorder.release()
        // Returns the file and clears the field in one step, so each take's file is handed out
        // only once.
        return takeFile.also { takeFile = null }
    }

    companion object {
        private const val TAG = "RecordViewModel"
        const val SAVE_APP_FOLDER = 0
        const val SAVE_MUSIC_FOLDER = 1
        const val KEEP_ORIGINAL = 1
    }
}
