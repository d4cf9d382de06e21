package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import taiko.virtual.instrument.R

/**
 * One tutorial video being recorded while its replay plays (started by TaskRunner kind 9).
 * [finish] is called when the replay ends, [cancel] when it is stopped early.
 *
 * @param bitmapCoversOut the video is one of the free videos, counted once it is finished
 * @param timer the recording timer shown over the screen meanwhile
 * @param shareText the recording's name, used to name and share the video
 * @param videoId coins paid for this video, given back when it fails
 * @param anchor the view captured, when the whole window was recorded
 * @param progress the "finishing" dialog, shown by [finish]
 */
class TutorialVideoSession(
    @JvmField val context: Context,
    @JvmField val exporter: TutorialVideoExporter,
    @JvmField val bitmapCoversOut: Boolean,
    @JvmField val timer: RecordingTimerOverlay?,
    @JvmField val shareText: String,
    @JvmField val videoId: Int,
    @JvmField val anchor: View?,
    @JvmField var progress: Dialog?,
) {
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var done = false

    /** Ends the video: a progress dialog shows while it is finished, then the share dialog. */
    fun finish() {
        if (done) return
        done = true
        timer?.hide()
        val dialog = AlertDialog.Builder(context)
            .setMessage(R.string.tutorial_video_finishing)
            .setCancelable(false)
            .create()
        progress = dialog
        dialog.show()
        scope.launch {
            finishTutorialVideo { message -> Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
        }
    }

    /** Gives the video up: nothing is saved and the coins paid come back. */
    fun cancel() {
        if (done) return
        done = true
        timer?.hide()
        exporter.cancel()
        TutorialVideoConstants.onFailed(context, videoId)
    }
}
