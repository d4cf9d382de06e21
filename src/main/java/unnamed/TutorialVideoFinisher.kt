package unnamed

import android.util.Log
import taiko.virtual.instrument.R

/**
 * Finishes the tutorial video export and shares the file.
 *
 * On failure the error text is handed to [exportFinished]; the progress is dismissed in any case.
 */
suspend fun TutorialVideoSession.finishTutorialVideo(exportFinished: (String) -> Unit) {
    try {
        val file = exporter.finishExport()
        AnalyticsEvents.logExportFinished(context, "video")
        if (bitmapCoversOut) {
            TutorialVideoConstants.onFinished(context)
        }
        // Dismissed before sharing; the finally block covers the failure paths.
        progress?.dismiss()
        VideoShare.shareVideo(context, file, shareText)
    } catch (e: Throwable) {
        Log.e("TutorialVideo", "finish failed", e)
        AnalyticsEvents.logExportFailed(context, "video", e.javaClass.simpleName)
        TutorialVideoConstants.onFailed(context, videoId)
        exportFinished(context.getString(R.string.tutorial_video_failed))
    } finally {
        progress?.dismiss()
    }
}
