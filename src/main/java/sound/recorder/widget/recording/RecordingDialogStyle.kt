/*
 * Holds an optional dialog accent color and dark-mode flag, plus a shared, replaceable default
 * instance.
 */
package sound.recorder.widget.recording

import androidx.annotation.ColorInt

data class RecordingDialogStyle(
    @ColorInt val accentColor: Int? = null,
    val darkMode: Boolean? = null,
) {
    companion object {
        @JvmStatic
        var default: RecordingDialogStyle = RecordingDialogStyle()
    }
}
