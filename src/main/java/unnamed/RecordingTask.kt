package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.InputFilter
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.work.impl.foreground.SystemForegroundService

import java.io.File
import java.util.UUID

import sound.recorder.widget.recording.InstrumentControlPanel
import sound.recorder.widget.recording.RecordingViews
import sound.recorder.widget.recording.export.RecordingExportDialog

import taiko.virtual.instrument.R

/**
 * Runs one of eleven unrelated actions chosen by state; each branch casts the four arguments to
 * its own types, so a mismatched argument fails with ClassCastException when invoke() runs.
 */
class RecordingTask(
    val firstArg : Any?,
    val secondArg : Any?,
    val thirdArg : Any?,
    val fourthArg : Any?,
    val state : Int

) : Action {

    /**
     * Builds a state 5 task and reorders the arguments: s becomes firstArg, onAfter secondArg,
     * panel thirdArg and clips fourthArg, matching the casts in branch 5.
     */
    constructor(
        s : RecordingTask,
        panel : InstrumentControlPanel,
        clips : List<*>,
        onAfter : Action?
    ) : this(
        s,
        onAfter,
        panel,
        clips,
        5,
    )

    /**
     * Returns UnitValue.INSTANCE from every branch except the last, which returns null.
     */
    override fun invoke() : Any? {
        when(state) {
            0 -> {
                val host = firstArg as TaskHost
                val action = secondArg as Action
                val owner = thirdArg as TaskOwner
                val handle = fourthArg as TaskHandle

                host.execute(
                    action,
                    owner,
                    handle,
                )
            }
            1 -> {
                val effect = firstArg as TransitionEffects.TransitionEffect
                val container = secondArg as ViewGroup
                val target = thirdArg
                val holder = fourthArg as AudioFormatHolder

                if (FragmentLog.isLoggable(2)) {
                    Log.v("FragmentManager", "Attempting to create TransitionSeekController")
                }

                // createSeekController may return null; then only seekControllerMissing is set and
                // holder.flow keeps its previous value.
                effect.seekController = effect.transitions.createSeekController(
                    container,
                    target,
                )

                if (effect.seekController == null) {
                    if (FragmentLog.isLoggable(2)) {
                        Log.v("FragmentManager", "TransitionSeekController was not created.")
                    }
                    effect.seekControllerMissing = true
                }
                else {
                    // holder.flow is replaced only when a seek controller exists.
                    holder.flow = TransitionSeekTask(
                        effect,
                        target,
                        container,
                    )
                    if (FragmentLog.isLoggable(2)) {
                        val from = effect.fromOperation
                        val to = effect.toOperation
                        Log.v("FragmentManager", "Started executing operations from $from to $to")
                    }
                }
            }
            2 -> {
                val samples = firstArg as WorkScope
                val bitmap = secondArg as ExportTarget
                val format = thirdArg as SoundExporter
                val palette = fourthArg as ExportListener

                Checks.launch(
                    samples,
                    null,
                    null,
                    RecordingExportMemory(
                        bitmap,
                        format,
                        palette,
                        null,
                    ),
                    3,
                )
            }
            3 -> {
                val size = firstArg as RecomposeHost
                val itemId = secondArg as RecomposeScope
                val block = thirdArg as SlotState
                val callback = fourthArg as ReplayRecord

                // The host's scope and slot state are swapped for the replay and always put back afterwards
                val bitmap = size.tracker
                // Kept so the outer finally can put the previous scope back even if replay throws.
                val start = bitmap.currentScope
                bitmap.currentScope = itemId

                val autoflush = size.slots
                val width = size.savedIndices
                val height = size.savedMap

                // The saved indices and map are cleared for the replay and restored in the outer
                // finally.
                size.savedIndices = null
                size.savedMap = null

                try {
                    size.slots = block
                    val budget = bitmap.active
                    try {
                        // The inner finally restores the previous active flag before the outer
                        // finally restores slots and scope.
                        bitmap.active = false
                        size.replay(
                            callback.content,
                            callback.locals,
                            callback.parameter,
                        )
                    }
                    finally {
                        bitmap.active = budget
                    }
                }
                finally {
                    size.slots = autoflush
                    size.savedIndices = width
                    size.savedMap = height
                    bitmap.currentScope = start
                }
            }
            4 -> {
                val newClips = firstArg as List<*>
                val online = secondArg as CollectorState
                val recordings = thirdArg as InstrumentControlPanel
                val uuids = fourthArg as TaskDispatcher

                // An empty list changes nothing: flag keeps its value and no dispatcher is
                // submitted.
                if (newClips.isNotEmpty()) {
                    online.flag = true
                    recordings.clipTasks.submit(uuids)
                }
            }
            5 -> {
                val s = firstArg as RecordingTask
                val onAfter = secondArg as Action?
                val simultaneousBlocks = thirdArg as InstrumentControlPanel
                val clips = fourthArg as List<*>

                // Order is fixed: s runs first, then the beat tracker update, then onAfter; if any
                // step throws, the later ones do not run.
                s.invoke()
                val currentBeatByTrack = simultaneousBlocks.beatTracker
                currentBeatByTrack.update(
                    clips,
                    PanelRefresh(
                        simultaneousBlocks,
                        14,
                    ),
                )
                onAfter?.invoke()
            }
            6 -> {
                val context = firstArg as Context
                val item = secondArg as AudioFormatHolder
                // With onShare null the preset is null; flow must be a RecordingEntity or the cast
                // in the call fails.
                val onRename = thirdArg as Action1?
                val onShare = fourthArg as Action1?
                val flow = item.flow

                // The third parameter of show() keeps its default value
                RecordingExportDialog.show(
                    context,
                    flow as RecordingEntity,
                    onRename = onRename,
                    preset = onShare?.invoke(flow) as ExportPreset?,
                )
            }
            7 -> {
                val c = firstArg as Context
                val palette = secondArg as ColorPalette
                val item = thirdArg as AudioFormatHolder
                val titleView = fourthArg as TextView
                // flow must hold a RecordingEntity; any other value fails this cast.
                val entity = item.flow as RecordingEntity

                val onTextChanged = RenameCallback(
                    2,
                    item,
                    titleView,
                )

                val dialog = AlertDialog.Builder(c).create()

                val root = DialogViews.createDialogLayout(c, palette)
                root.addView(
                    DialogViews.createTitleText(
                        c,
                        palette,
                        c.getString(R.string.list_rename),
                    )
                )
                root.addView(
                    DialogViews.createSpacer(
                        c,
                        R.dimen._12sdp,
                    )
                )

                val countText = TextView(c).apply {
                    // Starts from the current name, e.g. a 4-character name shows "4/30".
                    text = "${entity.name.length}/30"
                    setTextColor(palette.mutedColor)
                    textSize = 10f
                    // 8388613 is Gravity.END, aligning the counter to the end edge.
                    gravity = 8388613
                }

                val input = RecordingViews.createHintEditText(
                    c,
                    palette,
                    c.getString(R.string.list_rename),
                ).apply {
                    setText(entity.name)
                    // Places the cursor after the existing name.
                    setSelection(text.length)
                    // Caps typed input at 30 characters, the same limit shown in the counter.
                    filters = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(30)
                    )
                    addTextChangedListener(
                        CharCountWatcher(
                            countText,
                            palette,
                        )
                    )
                }

                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                root.addView(
                    input,
                    LinearLayout.LayoutParams(
                        -1,
                        -2,
                    ),
                )

                root.addView(
                    DialogViews.createSpacer(
                        c,
                        R.dimen._4sdp,
                    )
                )

                root.addView(
                    countText,
                    LinearLayout.LayoutParams(
                        -1,
                        -2,
                    ),
                )

                val cancel = DialogViews.createLabelButton(
                    c,
                    palette,
                    c.getString(R.string.cancel),
                    palette.mutedColor,
                ).apply {
                    setOnClickListener(
                        DialogClickListener(
                            dialog,
                            6,
                        )
                    )
                }

                val confirm = DialogViews.createLabelButton(
                    c,
                    palette,
                    c.getString(R.string.save),
                    palette.accentColor,
                ).apply {
                    // Saving gets the field, dialog, entity and rename callback together, so the
                    // new name and title update come from one click.
                    setOnClickListener(
                        ClickHandler(
                            input,
                            dialog,
                            entity,
                            onTextChanged,
                            c,
                            2,
                        )
                    )
                }

                root.addView(
                    DialogViews.createButtonRow(
                        c,
                        cancel,
                        confirm,
                    ),
                    LinearLayout.LayoutParams(
                        -1,
                        -2,
                    ),
                )

                dialog.setView(root)
                dialog.show()

                DialogViews.applyDialogLayout(
                    dialog,
                    c,
                    0.88,
                    0.5,
                )

                // 4 is SOFT_INPUT_STATE_VISIBLE; with requestFocus the keyboard opens on the
                // rename field.
                dialog.window?.setSoftInputMode(4)
                input.requestFocus()
            }
            8 -> {
                val c = firstArg as Context
                val palette = secondArg as ColorPalette
                val item = thirdArg as AudioFormatHolder
                val offset = fourthArg as ListStore
                val entity = item.flow as RecordingEntity

                val dialog = AlertDialog.Builder(c).create()

                val root = DialogViews.createDialogLayout(c, palette)
                root.addView(
                    DialogViews.createTitleText(
                        c,
                        palette,
                        c.getString(R.string.list_delete_title),
                    )
                )
                root.addView(
                    DialogViews.createSpacer(
                        c,
                        R.dimen._6sdp,
                    )
                )
                root.addView(
                    DialogViews.createBodyText(
                        c,
                        palette,
                        c.getString(R.string.list_delete_message, entity.name),
                    )
                )

                val cancel = DialogViews.createLabelButton(
                    c,
                    palette,
                    c.getString(R.string.cancel),
                    palette.mutedColor,
                ).apply {
                    setOnClickListener(
                        DialogClickListener(
                            dialog,
                            8,
                        )
                    )
                }

                val delete = DialogViews.createLabelButton(
                    c,
                    palette,
                    c.getString(R.string.delete),
                    palette.dangerColor,
                ).apply {
                    setOnClickListener(
                        DeleteClickListener(
                            dialog,
                            offset,
                            entity,
                            c,
                        )
                    )
                }

                root.addView(
                    DialogViews.createButtonRow(
                        c,
                        cancel,
                        delete,
                    ),
                    LinearLayout.LayoutParams(
                        -1,
                        -2,
                    ),
                )

                dialog.setView(root)
                dialog.show()

                DialogViews.applyDialogLayout(
                    dialog,
                    c,
                    0.85,
                    0.45,
                )
            }
            9 -> {
                val scope = firstArg as ExportScope
                val context = secondArg as Context
                val file = thirdArg as File
                val mimeType = fourthArg as String

                Checks.launch(
                    scope,
                    null,
                    null,
                    RecordingExportPlatform(
                        context,
                        file,
                        mimeType,
                        null,
                    ),
                    3,
                )
            }
            else -> {
                val updater = firstArg as ForegroundUpdater
                val id = secondArg as UUID
                val foregroundInfo = thirdArg as ForegroundNotice
                val appContext = fourthArg as Context

                val rawWorkInfo = id.toString()
                // Work specs are looked up by the string form of the UUID.
                val workSpec = (updater.workSpecs as WorkSpecStore).find(rawWorkInfo)

                // A missing or already finished work spec reaches Failures.fail instead of moving
                // to the foreground.
                if (workSpec != null && !workSpec.state.isFinished()) {
                    val actionStop = updater.processor as ForegroundProcessor
                    // The pending and foreground worker maps and the wake lock are changed only
                    // under the processor lock.
                    synchronized (actionStop.lock) {
                        WorkLog.get().info(
                            ForegroundProcessor.TAG,
                            "Moving WorkSpec ($rawWorkInfo) to the foreground",
                        )

                        // A worker is moved only if it is still pending; otherwise this block
                        // changes nothing, yet the notify intent below is still sent.
                        val worker = actionStop.pendingWorkers.remove(rawWorkInfo) as WorkerHandle?
                        if (worker != null) {
                            // The wake lock is created and acquired once; later moves reuse the
                            // held lock.
                            if (actionStop.wakeLock == null) {
                                WakeLockFactory.create(actionStop.context)
                                    .also { actionStop.wakeLock = it }
                                    .acquire()
                            }

                            actionStop.foregroundWorkers.put(
                                rawWorkInfo,
                                worker,
                            )

                            val intent = ForegroundDispatcher.createStartIntent(
                                actionStop.context,
                                WorkSpecIds.generationalId(worker.workSpec),
                                foregroundInfo,
                            )
                            val processorContext = actionStop.context

                            // From API 26 a service started this way must be started with
                            // startForegroundService.
                            if (Build.VERSION.SDK_INT >= 26) {
                                ContextHelper.Api26.startForegroundService(
                                    processorContext,
                                    intent,
                                )
                            }
                            else {
                                processorContext.startService(intent)
                            }
                        }
                    }

                    val description = WorkSpecIds.generationalId(workSpec)
                    // Tells SystemForegroundService to post the notification for this work spec
                    // and generation; sent outside the lock.
                    val intent = Intent(
                        appContext,
                        SystemForegroundService::class.java,
                    ).apply {
                        action = "ACTION_NOTIFY"

                        putExtra(
                            "KEY_NOTIFICATION_ID",
                            foregroundInfo.notificationId,
                        )
                        putExtra(
                            "KEY_FOREGROUND_SERVICE_TYPE",
                            foregroundInfo.foregroundServiceType,
                        )
                        putExtra(
                            "KEY_NOTIFICATION",
                            foregroundInfo.notification,
                        )
                        putExtra(
                            "KEY_WORKSPEC_ID",
                            description.workSpecId,
                        )
                        putExtra(
                            "KEY_GENERATION",
                            description.generation,
                        )
                    }

                    appContext.startService(intent)
                }
                else {
                    Failures.fail("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                }

                return null
            }
        }

        return UnitValue.INSTANCE
    }
}
