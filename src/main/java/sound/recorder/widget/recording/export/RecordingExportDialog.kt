/*
 * Exports one recording as MP3 or MIDI and passes the file to a share sheet, to WhatsApp or to
 * device storage, from a dialog whose views are all built in code. show() keeps its state in local
 * variables that its nested functions capture: the chosen format, a cache of exported files per
 * format, the running export job and the unlock flags. A share-target click first checks whether
 * exporting is unlocked, through a free export, a rewarded ad or coins in showRewardConfirm.
 * perform() then runs the export in a coroutine scope that is cancelled when the dialog is
 * dismissed, and deliver() sends the file on. The static helpers below repeat these steps with
 * that state passed in through Ref holders.
 */
package sound.recorder.widget.recording.export

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import java.io.File
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import sound.recorder.widget.recording.RecordingDialogStyle
import taiko.virtual.instrument.R
import unnamed.AnalyticsEvents
import unnamed.AppConfigProvider
import unnamed.CoinWallet
import unnamed.ColorPalette
import unnamed.DialogTheme
import unnamed.DialogViews
import unnamed.ExportProgressCallback
import unnamed.Mp3SourceUnavailableException
import unnamed.PurchaseCallback
import unnamed.RecordingEntity

object RecordingExportDialog {

    /**
     * How long an export must run before the working layout appears. Exports that finish sooner,
     * such as cache hits, never switch the dialog into its progress view.
     */
    private const val SHOW_PROGRESS_DELAY_MS = 250L

    /**
     * The three destinations deliver() handles. Each one is a button in the share-target row of
     * show().
     */
    enum class ShareTarget {
        SHARE,
        WHATSAPP,
        SAVE
    }

    /**
     * Seconds are rounded up, so any part of a second counts as a full second. Under a minute the
     * seconds-only string is used; otherwise minutes and leftover seconds are used. For example,
     * 61500 ms gives (61500 + 999) / 1000 = 62 s, which is passed as 1 and 2. Zero ms gives 0 s.
     */
    private fun formatDuration(context: Context, durationMs: Long): String {
        // Round up to whole seconds
        val seconds = ((durationMs + 999L) / 1000L).toInt()
        if (seconds < 60) {
            return context.getString(R.string.export_eta_sec, seconds)
        }
        return context.getString(R.string.export_eta_min, seconds / 60, seconds % 60)
    }

    /**
     * Builds the progress title. Below 3 percent, or in the first 500 ms, it shows only the
     * percent. The 3 percent minimum also keeps the divisor below from being zero.
     */
    fun progressText(context: Context, percent: Int, elapsedMs: Long): String {
        // Only estimate the remaining time once there is enough progress to extrapolate from
        if (percent >= 3 && elapsedMs >= 500L) {
            // Linear extrapolation from the time already spent. At 20 percent after 4000 ms this
            // gives 4000 * 80 / 20 = 16000 ms, shown as 16 s. At 100 percent it gives 0.
            val remainingMs = elapsedMs * (100 - percent) / percent
            return context.getString(R.string.export_progress_eta, percent, formatDuration(context, remainingMs))
        }
        return context.getString(R.string.export_progress_percent, percent)
    }

    @JvmStatic
    @JvmOverloads
    fun show(
        context: Context,
        recording: RecordingEntity,
        style: RecordingDialogStyle = RecordingDialogStyle.default,
        showRewardedAd: ((() -> Unit) -> Unit)? = null,
        tutorial: PurchaseCallback? = null,
    ) {
        val theme = DialogTheme(context, style)
        val dialog = AlertDialog.Builder(context).create()
        // The scope runs on the main thread, so progress and result code can touch views directly.
        // Because it uses a SupervisorJob, one failed export does not cancel the scope, and later
        // exports can still launch in it.
        val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        // Any way of dismissing the dialog cancels the scope and with it a running export. The
        // cancellation branch in perform() then sees that the dialog is not showing and leaves the
        // views alone.
        dialog.setOnDismissListener { scope.cancel() }

        // State
        val canExportMp3 = RecordingExporter.canExportMp3(recording)
        // MP3 is preselected when the recording supports it. Otherwise MIDI is preselected and the
        // MP3 button is disabled below, so the selection can never become MP3.
        var selectedFormat = if (canExportMp3) RecordingExporter.Format.MP3 else RecordingExporter.Format.MIDI

        // At most one file per format. A second share of the same format reuses the file, as long
        // as it still exists on disk, instead of exporting again.
        val exportedFiles = mutableMapOf<RecordingExporter.Format, File>()
        // A non-null, active job means an export is in progress. The cancel button, the back key,
        // the target buttons and perform() all check this before acting.
        var exportJob: Job? = null

        // Computed once when the dialog opens. It stays true for the dialog's whole life, even
        // after the free export has been used.
        val freeAvailable = showRewardedAd != null && RecordingExporter.hasFreeExport(context)
        // Makes sure each dialog consumes at most one free export, however many times the user
        // shares from it.
        var freeUsed = false
        // Without a rewarded ad to show, or with a free export left, exporting needs no reward first
        var unlocked = showRewardedAd == null || freeAvailable

        // Main container
        val pad = context.resources.getDimensionPixelSize(R.dimen._16sdp)
        // Every section is appended to this vertical container in the order built below, which is
        // also the order on screen.
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = DialogViews.createRoundedDrawable(context, theme.background, R.dimen._12sdp, null)
            setPadding(pad, pad, pad, context.resources.getDimensionPixelSize(R.dimen._8sdp))
        }

        // 1. Header
        root.addView(TextView(context).apply {
            text = context.getString(R.string.export_dialog_title)
            setTextColor(theme.textPrimary)
            textSize = 16f; typeface = Typeface.DEFAULT_BOLD
        })

        // 2. Subtitle
        root.addView(TextView(context).apply {
            text = "${recording.name} · ${formatDuration(context, recording.durationMs)}"
            setTextColor(theme.textSecondary)
            textSize = 12f; maxLines = 1; ellipsize = TextUtils.TruncateAt.END
        })

        root.addView(DialogViews.createSpacer(context, R.dimen._14sdp))

        // 3. Format selector with an optional tutorial button
        val selectorContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            background = DialogViews.createRoundedDrawable(context, theme.surface, R.dimen._8sdp, null)
            val sp = context.resources.getDimensionPixelSize(R.dimen._3sdp)
            setPadding(sp, sp, sp, sp)
        }
        val formatButtons = mutableMapOf<RecordingExporter.Format, TextView>()
        val hintText = TextView(context).apply {
            setTextColor(theme.textSecondary)
            textSize = 11f
            setLineSpacing(0f, 1.2f)
        }
        var tutorialButton: TextView? = null

        // Highlights only the selected format button with the accent background, and resets the
        // others to no background. It then rewrites the hint for the selected format, adding the
        // MP3-unavailable line whenever MP3 cannot be exported. It is called once after building
        // and after every format click.
        fun refreshFormats() {
            for ((format, button) in formatButtons) {
                val selected = format == selectedFormat
                button.background =
                    if (selected) DialogViews.createRoundedDrawable(context, theme.accent, R.dimen._6sdp, null) else null
                button.setTextColor(if (selected) theme.onAccent else theme.textPrimary)
            }
            val hint = context.getString(
                if (selectedFormat == RecordingExporter.Format.MP3) R.string.export_mp3_hint
                else R.string.export_midi_hint
            )
            hintText.text =
                if (!canExportMp3) hint + "\n" + context.getString(R.string.export_mp3_unavailable) else hint
        }

        // One equal-width button per Format entry. The MP3 button is dimmed and disabled when the
        // recording cannot produce MP3.
        for (fmt in RecordingExporter.Format.entries) {
            val enabled = fmt != RecordingExporter.Format.MP3 || canExportMp3
            val button = TextView(context).apply {
                text = if (fmt == RecordingExporter.Format.MP3) "MP3" else "MIDI"
                textSize = 13f; typeface = Typeface.DEFAULT_BOLD
                gravity = Gravity.CENTER
                alpha = if (enabled) 1f else 0.4f; isEnabled = enabled
                // A click only changes the selection. An export reads selectedFormat once, at the
                // moment it starts.
                setOnClickListener {
                    selectedFormat = fmt
                    refreshFormats()
                }
            }
            formatButtons[fmt] = button
            selectorContainer.addView(button,
                LinearLayout.LayoutParams(0,
                    context.resources.getDimensionPixelSize(R.dimen._32sdp), 1f))
        }

        // When the tutorial is still locked, the label gets a lock prefix. open() receives a
        // callback that dismisses this dialog.
        if (tutorial != null) {
            tutorialButton = TextView(context).apply {
                val txt = context.getString(R.string.tutorial_video_button)
                text = if (!tutorial.unlocked) "🔒 $txt" else txt
                textSize = 13f; typeface = Typeface.DEFAULT_BOLD
                gravity = Gravity.CENTER
                setTextColor(theme.textPrimary)
                setOnClickListener { tutorial.open { dialog.dismiss() } }
            }
            selectorContainer.addView(tutorialButton,
                LinearLayout.LayoutParams(0,
                    context.resources.getDimensionPixelSize(R.dimen._32sdp), 1f))
        }

        root.addView(selectorContainer)
        root.addView(DialogViews.createSpacer(context, R.dimen._6sdp))
        root.addView(hintText)
        root.addView(DialogViews.createSpacer(context, R.dimen._14sdp))

        // First paint, so the preselected format and its hint appear before any click.
        refreshFormats()

        // Share targets row (hidden while working)
        val targetRow = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
        }
        root.addView(targetRow)

        // Free exports left
        val freeRow = TextView(context).apply {
            text = "🎁 " + context.getString(R.string.export_free_left, RecordingExporter.freeExportsLeft(context))
            setTextColor(theme.success)
            textSize = 11f; gravity = Gravity.CENTER
            setPadding(0, context.resources.getDimensionPixelSize(R.dimen._6sdp), 0, 0)
            visibility = if (freeAvailable) View.VISIBLE else View.GONE
        }
        root.addView(freeRow)

        // Progress
        val progressTitle = TextView(context).apply {
            setTextColor(theme.textPrimary); textSize = 13f; typeface = Typeface.DEFAULT_BOLD
        }
        val themeColor = theme.accent
        // The horizontal style gives a bar that shows a set amount of progress. Its maximum of 100
        // matches the percent values from the exporter.
        val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            max = 100
            progressTintList = ColorStateList.valueOf(themeColor)
            indeterminateTintList = ColorStateList.valueOf(themeColor)
            progressBackgroundTintList = ColorStateList.valueOf(theme.track)
        }
        val progressStats = TextView(context).apply {
            setTextColor(theme.textSecondary); textSize = 11f
        }

        // Hidden until setWorking(true). It holds the title, the bar, the format line and the
        // keep-open notice.
        val progressSection = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            visibility = View.GONE
            addView(progressTitle)
            addView(DialogViews.createSpacer(context, R.dimen._8sdp))
            addView(progressBar, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                context.resources.getDimensionPixelSize(R.dimen._4sdp)
            ))
            addView(DialogViews.createSpacer(context, R.dimen._6sdp))
            addView(progressStats)
            addView(TextView(context).apply {
                text = context.getString(R.string.export_keep_open)
                setTextColor(theme.textSecondary); textSize = 10f
            })
        }
        root.addView(progressSection)

        // Status
        val statusText = TextView(context).apply {
            visibility = View.GONE; textSize = 12f
            setPadding(0, context.resources.getDimensionPixelSize(R.dimen._10sdp), 0, 0)
        }
        root.addView(statusText)

        // Cancel / Close button (right bottom)
        val cancelString = context.getString(R.string.close)
        val cancelButton = DialogViews.textButton(context, theme, cancelString, themeColor)
        root.addView(DialogViews.createSpacer(context, R.dimen._8sdp))
        val cancelRow = LinearLayout(context).apply {
            gravity = Gravity.END
            addView(cancelButton)
        }
        root.addView(cancelRow, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ))
        // While an export runs, this button cancels it and the dialog stays open to show the
        // cancelled message. Otherwise it closes the dialog.
        cancelButton.setOnClickListener {
            val job = exportJob
            if (job != null && job.isActive) {
                job.cancel()
            } else {
                dialog.dismiss()
            }
        }

        // Switches between the idle and working layouts. While working, a touch outside does not
        // dismiss the dialog, the format and tutorial buttons ignore clicks, and the target row is
        // hidden so no second export can be started. The cancel button also switches to the cancel
        // label in the error colour. freeRow is touched only when freeAvailable, so otherwise it
        // stays hidden.
        fun setWorking(working: Boolean) {
            dialog.setCanceledOnTouchOutside(!working)
            selectorContainer.alpha = if (working) 0.5f else 1f
            for (button in formatButtons.values) {
                button.isClickable = !working
            }
            tutorialButton?.isClickable = !working
            targetRow.visibility = if (working) View.GONE else View.VISIBLE
            if (freeAvailable) {
                freeRow.visibility = if (working) View.GONE else View.VISIBLE
            }
            progressSection.visibility = if (!working) View.GONE else View.VISIBLE
            cancelButton.text = context.getString(if (working) R.string.cancel else R.string.close)
            cancelButton.setTextColor(if (working) theme.error else theme.accent)
        }

        fun showResult(message: String, color: Int) {
            statusText.text = message
            statusText.setTextColor(color)
            statusText.visibility = View.VISIBLE
        }

        // Ignores the call while an export is running. The format is captured here, so changing
        // the selection later does not affect this export.
        fun perform(target: ShareTarget) {
            val running = exportJob
            if (running != null && running.isActive) {
                return
            }
            val format = selectedFormat
            statusText.visibility = View.GONE
            exportJob = scope.launch {
                // Only switch to the working state if the export takes noticeable time
                val progressJob = launch {
                    delay(SHOW_PROGRESS_DELAY_MS)
                    setWorking(true)
                    progressBar.progress = 0
                    progressTitle.text = progressText(context, 0, 0L)
                    progressStats.text = ""
                }
                // Locale.ROOT keeps the analytics key the same on every device locale. A
                // locale-specific lowercase of "MIDI" could yield a different letter "i".
                val formatKey = format.name.lowercase(Locale.ROOT)
                // takeIf drops a cached file that has been deleted, which forces a fresh export.
                // The started, finished and cancelled events are logged only for fresh exports,
                // not for cache hits.
                val cached = exportedFiles[format]?.takeIf { it.exists() }
                if (cached == null) {
                    AnalyticsEvents.logExportStarted(context, formatKey)
                }
                try {
                    // Stays 0 until the first progress report, so timing starts at that report.
                    // The first report therefore always has 0 elapsed time and shows only the
                    // percent.
                    var startedAt = 0L
                    val file = if (cached == null) {
                        RecordingExporter.export(context, recording, format) { percent ->
                            scope.launch {
                                val now = SystemClock.elapsedRealtime()
                                if (startedAt == 0L) startedAt = now
                                progressBar.progress = percent
                                progressTitle.text = progressText(context, percent, now - startedAt)
                                progressStats.text = format.name
                            }
                        }.also { exportedFiles[format] = it }
                    } else {
                        cached
                    }
                    // Reached only when the export returned a file. A failed export jumps to a
                    // catch branch, so it is never logged as finished.
                    if (cached == null) {
                        AnalyticsEvents.logExportFinished(context, formatKey)
                    }
                    progressJob.cancel()
                    setWorking(false)
                    // The free export is consumed after the first successful export in this
                    // dialog, before delivery. Later exports reuse the unlocked state without
                    // consuming another one.
                    if (freeAvailable) {
                        if (!freeUsed) {
                            freeUsed = true
                            RecordingExporter.consumeFreeExport(context)
                            AnalyticsEvents.logExportUnlock(context, "free")
                        }
                    }
                    // The file name is the recording name plus the format's extension, for example
                    // a recording "Beat" exported as MIDI.
                    val fileName = recording.name + "." + format.extension
                    // This call can still suspend, because SAVE may wait for a permission answer.
                    // Cancelling during that wait ends in the cancellation branch.
                    deliver(context, file, format, fileName, target, theme.error, theme.success, ::showResult)
                } catch (e: CancellationException) {
                    progressJob.cancel()
                    if (cached == null) {
                        AnalyticsEvents.logExportFailed(context, formatKey, "cancelled")
                    }
                    if (dialog.isShowing) {
                        setWorking(false)
                        showResult(context.getString(R.string.export_cancelled), theme.textSecondary)
                    }
                    throw e
                } catch (e: Mp3SourceUnavailableException) {
                    AnalyticsEvents.logExportFailed(context, formatKey, "mp3_source_unavailable")
                    progressJob.cancel()
                    setWorking(false)
                    showResult(context.getString(R.string.export_mp3_unavailable), theme.error)
                } catch (e: Throwable) {
                    progressJob.cancel()
                    setWorking(false)
                    Log.e("RecordingExport", "Export failed", e)
                    AnalyticsEvents.logExportFailed(context, formatKey, e.javaClass.simpleName)
                    showResult(context.getString(R.string.export_failed), theme.error)
                }
            }
        }

        // Share targets
        listOf(
            context.getString(R.string.share) to ShareTarget.SHARE,
            "WhatsApp" to ShareTarget.WHATSAPP,
            context.getString(R.string.export_save_device) to ShareTarget.SAVE,
        ).forEachIndexed { i, (s, a) ->
            if (i > 0) targetRow.addView(View(context), LinearLayout.LayoutParams(
                context.resources.getDimensionPixelSize(R.dimen._8sdp), 1))
            // While locked and idle, a click opens the reward prompt. Otherwise it goes straight
            // to perform(), which ignores clicks during an export. Once unlocked is set, it stays
            // true until the dialog closes.
            targetRow.addView(
                DialogViews.actionButton(context, theme, s, a == ShareTarget.SHARE) {
                    val job = exportJob
                    if (!unlocked && (job == null || !job.isActive)) {
                        showRewardConfirm(
                            context, theme,
                            onWatchAd = {
                                showRewardedAd?.invoke {
                                    // The ad callback can arrive after the dialog has closed and
                                    // its scope has been cancelled. In that case nothing is
                                    // unlocked or started.
                                    if (dialog.isShowing) {
                                        AnalyticsEvents.logExportUnlock(context, "ad")
                                        unlocked = true
                                        perform(a)
                                    }
                                }
                            },
                            onPayCoins = {
                                AnalyticsEvents.logExportUnlock(context, "coin")
                                unlocked = true
                                perform(a)
                            },
                        )
                    } else {
                        perform(a)
                    }
                },
                LinearLayout.LayoutParams(0, context.resources.getDimensionPixelSize(R.dimen._36sdp), 1f)
            )
        }

        // While an export runs, releasing the back key cancels the export and consumes the event,
        // so the dialog stays open. In every other case the key is not consumed and handling is
        // left to the dialog.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                val job = exportJob
                if (job != null && job.isActive) {
                    job.cancel()
                    return@setOnKeyListener true
                }
            }
            false
        }

        dialog.setView(root)
        dialog.show()
        DialogViews.applyDialogLayout(dialog, context, 0.9, 0.5)
    }

    /**
     * Cancel / Close button (DialogClickListener kind 7), as in show(): cancels the export job
     * held in [exportJob] while it runs, otherwise closes the dialog.
     */
    @JvmStatic
    fun onExportOptionClick(exportJob: Ref.ObjectRef<*>, dialog: AlertDialog, view: View) {
        // An empty holder or a finished job falls through to dismissing the dialog.
        val job = exportJob.element as Job?
        if (job != null && job.isActive) job.cancel() else dialog.dismiss()
    }

    /**
     * Tutorial button of the format selector row (DialogClickListener kind 8), as in show():
     * opens the tutorial held in [tutorial], which dismisses the dialog through the callback.
     */
    @JvmStatic
    fun onAudioFormatClick(tutorial: Ref.ObjectRef<*>, dialog: AlertDialog, view: View) {
        (tutorial.element as PurchaseCallback).open { dialog.dismiss() }
    }

    /** Hands an exported file to [target], reporting through [showResult] in the given colours. */
    private suspend fun deliver(
        context: Context, file: File, format: RecordingExporter.Format, fileName: String, target: ShareTarget,
        errorColor: Int, successColor: Int, showResult: (String, Int) -> Unit,
    ) {
        // Each target either hands the file on or reports through showResult. Only SAVE can
        // suspend.
        when (target) {
            ShareTarget.SHARE -> RecordingExporter.share(context, file, format, fileName)
            ShareTarget.WHATSAPP -> {
                // If the WhatsApp share reports false, the not-installed message is shown and the
                // file goes to the general share sheet instead.
                if (!RecordingExporter.shareToWhatsApp(context, file, format, fileName)) {
                    showResult(context.getString(R.string.export_whatsapp_not_installed), errorColor)
                    RecordingExporter.share(context, file, format, fileName)
                }
            }
            ShareTarget.SAVE -> {
                // Can suspend until the permission answer arrives. If permission is denied,
                // nothing is saved and only the message is shown.
                if (!ensureStoragePermission(context)) {
                    showResult(context.getString(R.string.export_permission_denied), errorColor)
                } else {
                    val savedPath = RecordingExporter.saveToDevice(context, file, format)
                    showResult("✓ " + context.getString(R.string.export_saved_to, savedPath), successColor)
                }
            }
        }
    }

    /**
     * The working (or idle) layout of an export dialog built from the views passed in, as show()'s
     * setWorking does it: for ExportPreparer and the exports that onExportAction starts.
     */
    @JvmStatic
    fun showWorking(
        dialog: AlertDialog, selectorContainer: LinearLayout, formatButtons: Map<RecordingExporter.Format, TextView>,
        tutorialButton: Ref.ObjectRef<TextView?>, targetRow: LinearLayout, freeAvailable: Boolean, freeRow: TextView,
        progressSection: LinearLayout, cancelButton: TextView, context: Context, theme: ColorPalette, working: Boolean,
    ) {
        dialog.setCanceledOnTouchOutside(!working)
        selectorContainer.alpha = if (working) 0.5f else 1f
        for (button in formatButtons.values) {
            button.isClickable = !working
        }
        // The holder is empty when the dialog has no tutorial button, and then that step is
        // skipped.
        tutorialButton.element?.isClickable = !working
        targetRow.visibility = if (working) View.GONE else View.VISIBLE
        if (freeAvailable) {
            freeRow.visibility = if (working) View.GONE else View.VISIBLE
        }
        progressSection.visibility = if (!working) View.GONE else View.VISIBLE
        cancelButton.text = context.getString(if (working) R.string.cancel else R.string.close)
        cancelButton.setTextColor(if (working) theme.error else theme.accent)
    }

    /**
     * The rewarded ad's callback of such a dialog (ExportDialogProvider kind 0): unless the dialog
     * was closed meanwhile, it is unlocked and exports to [target] through onExportAction.
     * [owner] is passed on untouched.
     */
    @JvmStatic
    fun onRewardGranted(
        owner: Any?, dialog: AlertDialog, context: Context, unlocked: Ref.BooleanRef, target: ShareTarget,
        exportJob: Ref.ObjectRef<Job?>, selectedFormat: Ref.ObjectRef<RecordingExporter.Format>, statusText: TextView,
        scope: CoroutineScope, exportedFiles: MutableMap<RecordingExporter.Format, File>, recording: RecordingEntity,
        freeAvailable: Boolean, freeUsed: Ref.BooleanRef, theme: ColorPalette, progressTitle: TextView,
        progressBar: ProgressBar, progressStats: TextView, selectorContainer: LinearLayout,
        formatButtons: Map<RecordingExporter.Format, TextView>, tutorialButton: Ref.ObjectRef<TextView?>,
        targetRow: LinearLayout, freeRow: TextView, progressSection: LinearLayout, cancelButton: TextView,
    ): Any {
        // The ad unlock is logged before onExportAction starts the export.
        if (dialog.isShowing) {
            AnalyticsEvents.logExportUnlock(context, "ad")
            onExportAction(unlocked, exportJob, target, context, theme, selectedFormat, statusText, scope, exportedFiles,
                recording, freeAvailable, freeUsed, dialog, progressTitle, progressBar, progressStats, selectorContainer,
                formatButtons, tutorialButton, targetRow, freeRow, progressSection, cancelButton, owner)
        }
        return Unit
    }

    /**
     * Export action of such a dialog (ExportDialogProvider kind 1), as show()'s perform: unlocks
     * the dialog and, unless an export runs, exports the selected format in [scope] with
     * ExportPreparer's and ExportProgressCallback's progress, then sends it to [target].
     * [owner] is not read.
     */
    @JvmStatic
    fun onExportAction(
        unlocked: Ref.BooleanRef, exportJob: Ref.ObjectRef<Job?>, target: ShareTarget, context: Context,
        theme: ColorPalette, selectedFormat: Ref.ObjectRef<RecordingExporter.Format>, statusText: TextView,
        scope: CoroutineScope, exportedFiles: MutableMap<RecordingExporter.Format, File>, recording: RecordingEntity,
        freeAvailable: Boolean, freeUsed: Ref.BooleanRef, dialog: AlertDialog, progressTitle: TextView,
        progressBar: ProgressBar, progressStats: TextView, selectorContainer: LinearLayout,
        formatButtons: Map<RecordingExporter.Format, TextView>, tutorialButton: Ref.ObjectRef<TextView?>,
        targetRow: LinearLayout, freeRow: TextView, progressSection: LinearLayout, cancelButton: TextView, owner: Any?,
    ): Any {
        // unlocked is set before the running check, so a click ignored because an export is in
        // progress still leaves the dialog unlocked.
        unlocked.element = true
        val running = exportJob.element
        if (running != null && running.isActive) {
            return Unit
        }
        val format = selectedFormat.element
        fun setWorking(working: Boolean) = showWorking(dialog, selectorContainer, formatButtons, tutorialButton,
            targetRow, freeAvailable, freeRow, progressSection, cancelButton, context, theme, working)
        fun showResult(message: String, color: Int) {
            statusText.text = message
            statusText.setTextColor(color)
            statusText.visibility = View.VISIBLE
        }
        statusText.visibility = View.GONE
        // The same flow as perform(), except that the delayed progress view comes from
        // ExportPreparer.prepare() in a child job. That child job is cancelled on every exit path.
        exportJob.element = scope.launch {
            val progressJob = launch {
                ExportPreparer(progressTitle, context, progressBar, progressStats, dialog, selectorContainer, formatButtons,
                    tutorialButton, targetRow, freeAvailable, freeRow, progressSection, cancelButton, theme).prepare()
            }
            val formatKey = format.name.lowercase(Locale.ROOT)
            val cached = exportedFiles[format]?.takeIf { it.exists() }
            if (cached == null) AnalyticsEvents.logExportStarted(context, formatKey)
            try {
                // The also block runs only for a fresh export. It fills the cache and logs the
                // finished event, so cache hits log nothing.
                val file = cached ?: RecordingExporter.export(context, recording, format, ExportProgressCallback(scope,
                    Ref.LongRef(), progressTitle, context, format, progressBar, progressStats) as (Int) -> Unit).also {
                    exportedFiles[format] = it
                    AnalyticsEvents.logExportFinished(context, formatKey)
                }
                progressJob.cancel()
                setWorking(false)
                // The same single free-export rule as perform(), tracked through the freeUsed
                // holder.
                if (freeAvailable && !freeUsed.element) {
                    freeUsed.element = true
                    RecordingExporter.consumeFreeExport(context)
                    AnalyticsEvents.logExportUnlock(context, "free")
                }
                val fileName = recording.name + "." + format.extension
                deliver(context, file, format, fileName, target, theme.error, theme.success, ::showResult)
            } catch (e: CancellationException) {
                progressJob.cancel()
                if (cached == null) AnalyticsEvents.logExportFailed(context, formatKey, "cancelled")
                if (dialog.isShowing) {
                    setWorking(false)
                    showResult(context.getString(R.string.export_cancelled), theme.secondaryText)
                }
                throw e
            } catch (e: Throwable) {
                progressJob.cancel()
                setWorking(false)
                // MP3-source failures share the generic branch and differ only in the analytics
                // reason and the message shown.
                val unavailable = e is Mp3SourceUnavailableException
                AnalyticsEvents.logExportFailed(context, formatKey,
                    if (unavailable) "mp3_source_unavailable" else e.javaClass.simpleName)
                showResult(context.getString(if (unavailable) R.string.export_mp3_unavailable else R.string.export_failed), theme.error)
            }
        }
        return Unit
    }

    /**
     * A second, smaller dialog shown on top of the export dialog. The watch and coin paths close
     * it before calling back. Cancel only closes it, so the export dialog stays locked.
     */
    private fun showRewardConfirm(
        context: Context,
        theme: DialogTheme,
        onWatchAd: () -> Unit,
        onPayCoins: () -> Unit,
    ) {
        val dialog = AlertDialog.Builder(context).create()
        val pad = context.resources.getDimensionPixelSize(R.dimen._16sdp)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = DialogViews.createRoundedDrawable(context, theme.background, R.dimen._12sdp, null)
            setPadding(pad, pad, pad, context.resources.getDimensionPixelSize(R.dimen._8sdp))
        }

        // Round icon
        val iconCircle = FrameLayout(context)
        iconCircle.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(theme.iconBackground)
        }
        val iconSize = context.resources.getDimensionPixelSize(R.dimen._18sdp)
        val accent = theme.accent
        iconCircle.addView(DialogViews.createIconView(context, R.drawable.zaif_rec_ic_play, accent),
            FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER))
        root.addView(iconCircle, LinearLayout.LayoutParams(
            context.resources.getDimensionPixelSize(R.dimen._36sdp),
            context.resources.getDimensionPixelSize(R.dimen._36sdp)))
        root.addView(DialogViews.createSpacer(context, R.dimen._10sdp))

        root.addView(TextView(context).apply {
            text = context.getString(R.string.export_reward_title)
            setTextColor(theme.textPrimary)
            textSize = 16f; typeface = Typeface.DEFAULT_BOLD
        })
        root.addView(DialogViews.createSpacer(context, R.dimen._4sdp))
        root.addView(TextView(context).apply {
            text = context.getString(R.string.export_reward_message)
            setTextColor(theme.textSecondary)
            textSize = 12f
            setLineSpacing(0f, 1.2f)
        })
        root.addView(DialogViews.createSpacer(context, R.dimen._8sdp))

        // Optional payment with coins
        val config = AppConfigProvider.getInstance(context)
        // The coin option appears only when a config exists and coins are enabled. Otherwise the
        // prompt offers just the ad.
        if (config != null && config.coinsEnabled) {
            val cost = RecordingExporter.getExportCoinCost()
            val balance = CoinWallet.balance(context)
            // Affordability is passed to the option button, but the spend is still checked again
            // on click below.
            val affordable = balance >= cost
            val coinRow = LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
            }
            val balanceText = TextView(context).apply {
                text = CoinWallet.symbol() + " " + context.getString(R.string.your_coin) + ": " + balance
                setTextColor(theme.textSecondary)
                textSize = 12f
            }
            coinRow.addView(balanceText, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            val payLabel = context.getString(R.string.export_pay_coins, cost)
            coinRow.addView(DialogViews.optionButton(context, theme, payLabel, affordable) {
                // spend() reports success. On success the prompt closes and onPayCoins unlocks the
                // export and starts it. On failure a toast appears and the prompt stays open.
                if (CoinWallet.spend(context, cost, "export")) {
                    dialog.dismiss()
                    onPayCoins()
                } else {
                    Toast.makeText(context, context.getString(R.string.coin_not_enough), Toast.LENGTH_SHORT).show()
                }
            })
            root.addView(coinRow, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        val cancelButton = DialogViews.textButton(context, theme, context.getString(R.string.cancel), accent)
        cancelButton.setTextColor(theme.textSecondary)
        cancelButton.setOnClickListener { dialog.dismiss() }
        val watchButton = DialogViews.actionButton(
            context, theme, "▶  " + context.getString(R.string.export_reward_watch), true
        ) {
            // The prompt is closed before the ad is requested.
            dialog.dismiss()
            onWatchAd()
        }
        root.addView(DialogViews.createSpacer(context, R.dimen._6sdp))
        val buttonRow = LinearLayout(context).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
        buttonRow.addView(cancelButton)
        buttonRow.addView(View(context),
            LinearLayout.LayoutParams(context.resources.getDimensionPixelSize(R.dimen._8sdp), 1))
        buttonRow.addView(watchButton, LinearLayout.LayoutParams(
            context.resources.getDimensionPixelSize(R.dimen._120sdp),
            context.resources.getDimensionPixelSize(R.dimen._34sdp)))
        root.addView(buttonRow, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        dialog.setView(root)
        dialog.show()
        DialogViews.applyDialogLayout(dialog, context, 0.82, 0.45)
    }

    /**
     * Returns true at once when the device needs no storage permission. Otherwise it suspends
     * until Dexter reports granted or denied.
     */
    internal suspend fun ensureStoragePermission(context: Context): Boolean {
        if (!RecordingExporter.needsStoragePermission(context)) {
            return true
        }
        return suspendCancellableCoroutine { continuation ->
            Dexter.withContext(context)
                .withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(object : PermissionListener {
                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                        // The isActive check skips resuming when the waiting coroutine was
                        // cancelled, for example by dismissing the dialog, or has already been
                        // resumed. A continuation must not be resumed twice.
                        if (continuation.isActive) {
                            continuation.resume(false)
                        }
                    }

                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                        if (continuation.isActive) {
                            continuation.resume(true)
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        request: PermissionRequest?,
                        token: PermissionToken?,
                    ) {
                        // The request continues without showing a rationale, so the flow always
                        // ends in the granted or the denied callback.
                        token?.continuePermissionRequest()
                    }
                })
                .check()
        }
    }
}
