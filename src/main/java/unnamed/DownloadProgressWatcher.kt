package unnamed

import android.app.DownloadManager
import android.content.Context
import android.widget.EditText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Polls DownloadManager for progress and status: every 500 ms while the download is known,
 * every second while it is not.
 * Status queries run on IO; UI updates (progress bar, status text) run on the main thread.
 * Exits when the download completes, fails, times out without progress, or the scope is no longer active.
 */
suspend fun CoroutineScope.watchDownloadProgress(
    downloadManager: DownloadManager,
    downloadId: Long,
    context: Context,
    activityRef: ActivityHolder,
    genId: Int,
    fileName: String,
    currentList: List<DownloadList.Item>,
    nameEditText: EditText,
    bulkKeyboardHandler: BulkKeyboard.Handler,
) {
    val startTime = System.currentTimeMillis()
    val downloadTimeoutMs = 30_000L

    while (isActive) {
        // Query the download status off the main thread.
        val (available, status, progress) = withContext(Dispatchers.IO) {
            DownloadStatusLoader(downloadManager, downloadId, context)
        }
        val (downloaded, total, reason) = progress
        // An unavailable download skips the timeout check, so polling continues until the scope is
        // cancelled.
        if (!available) {
            delay(1000)
            continue
        }
        // The timeout fires only if nothing has downloaded 30 s after start; once any bytes
        // arrive, it never fires.
        if (System.currentTimeMillis() - startTime > downloadTimeoutMs && downloaded <= 0) {
            withContext(Dispatchers.Main) {
                DownloadTimeoutHandler(downloadManager, downloadId, activityRef, genId, context)
            }
            return
        }

        // For example, 512 of 2048 bytes gives 25. An unknown or zero total shows 0.
        val progressPct = if (total > 0) ((downloaded * 100) / total).toInt() else 0
        withContext(Dispatchers.Main) {
            DownloadUiUpdater(activityRef, genId, progressPct, status, fileName, reason, context, currentList, nameEditText, bulkKeyboardHandler)
        }

        // The UI has already shown this final status before the loop exits.
        if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
            return
        }

        delay(500)
    }
}
