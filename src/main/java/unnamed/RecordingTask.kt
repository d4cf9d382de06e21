/*
 * Runs one of several UI or coroutine actions chosen by an integer state, using up to four loosely
 * typed arguments cast to the types that state needs. States 2 and 9 launch export coroutines in a
 * given scope, and states 4 and 5 start playback of recorded segments or taps on an instrument
 * panel. State 6 opens the export dialog, while states 7 and 8 build rename and delete dialogs in
 * code from shared dialog view helpers. The secondary constructor fixes the argument order for
 * state 5, which runs another task before starting playback.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.InputFilter
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.MutableState
import androidx.work.impl.foreground.SystemForegroundService

import java.io.File
import java.util.UUID

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import sound.recorder.widget.recording.InstrumentControlPanel
import sound.recorder.widget.recording.RecordingViews
import sound.recorder.widget.recording.database.RecordedMusicSegment
import sound.recorder.widget.recording.database.RecordedTap
import sound.recorder.widget.recording.export.RecordingExportDialog

import taiko.virtual.instrument.R

/**
 * Holds four untyped slots whose meaning depends on state; each branch of invoke casts them, so a
 * slot of the wrong type for the chosen state fails with a ClassCastException at the cast.
 */
class RecordingTask(
    val firstArg : Any?,
    val secondArg : Any?,
    val thirdArg : Any?,
    val fourthArg : Any?,
    val state : Int

) : Function0<Any?> {

    /**
     * Packs the arguments for state 5 into the slot order that branch reads: the task to run
     * first, the optional callback, the panel, then the taps.
     */
    constructor(
        s : RecordingTask,
        panel : InstrumentControlPanel,
        clips : List<*>,
        onAfter : Function0<*>?
    ) : this(
        s,
        onAfter,
        panel,
        clips,
        5,
    )

    /**
     * Dispatches on state; states without a branch, such as 0, 1 or 3, skip every action and still
     * return Unit.
     */
    override fun invoke() : Any? {
        when(state) {
            2 -> {
                val samples = firstArg as CoroutineScope
                val bitmap = secondArg as ExportDone
                val format = thirdArg as SoundExporter
                val palette = fourthArg as MutableState<*>

                // Starts the export coroutine with default start and no extra context, so it runs
                // in the scope's own context and is cancelled along with that scope.
                samples.launch(
                    EmptyCoroutineContext,
                    CoroutineStart.DEFAULT,
                    RecordingExportMemory(
                        bitmap,
                        format,
                        palette,
                        null,
                    ) as suspend CoroutineScope.() -> Unit,
                )
            }
            4 -> {
                val newClips = firstArg as List<*>
                val online = secondArg as Ref.BooleanRef
                val recordings = thirdArg as InstrumentControlPanel
                val uuids = fourthArg as TaskDispatcher

                // An empty list leaves the shared flag untouched and plays nothing; a non-empty
                // list sets the flag to true before handing the segments and dispatcher to the
                // panel's music player, so whoever holds the Ref sees true afterwards.
                if (newClips.isNotEmpty()) {
                    online.element = true
                    recordings.musicPlayer.play(newClips as List<RecordedMusicSegment>, uuids)
                }
            }
            5 -> {
                val s = firstArg as RecordingTask
                val onAfter = secondArg as Function0<*>?
                val simultaneousBlocks = thirdArg as InstrumentControlPanel
                val clips = fourthArg as List<*>

                // The nested task runs to completion first, then startPlayback gets the taps and a
                // refresh action bound to this panel, and the optional onAfter callback runs last;
                // a null onAfter is skipped.
                s.invoke()
                val currentBeatByTrack = simultaneousBlocks.recordingSync
                currentBeatByTrack.startPlayback(
                    clips as List<RecordedTap>,
                    PanelRefresh(
                        simultaneousBlocks,
                        14,
                    ),
                )
                onAfter?.invoke()
            }
            6 -> {
                val context = firstArg as Context
                // The recording is read from the Ref when this branch runs, not when the task was
                // built; if onShare is null the tutorial argument is null, otherwise onShare is
                // called with the recording and its result is cast to PurchaseCallback.
                val item = secondArg as Ref.ObjectRef<*>
                val onRename = thirdArg as ((() -> Unit) -> Unit)?
                val onShare = fourthArg as Function1<Any?, Any?>?
                val flow = item.element

                // The third parameter of show() keeps its default value
                RecordingExportDialog.show(
                    context,
                    flow as RecordingEntity,
                    showRewardedAd = onRename,
                    tutorial = onShare?.invoke(flow) as PurchaseCallback?,
                )
            }
            7 -> {
                val c = firstArg as Context
                val palette = secondArg as ColorPalette
                val item = thirdArg as Ref.ObjectRef<*>
                val titleView = fourthArg as TextView
                // The rename target is read from the Ref now, while the same Ref is also handed to
                // the rename callback below.
                val entity = item.element as RecordingEntity

                // The callback receives the Ref and the title view and is passed to the save
                // handler rather than run here.
                val onTextChanged = RenameCallback(
                    2,
                    item,
                    titleView,
                )

                // The dialog is created before its content so the cancel and save listeners below
                // can hold a reference to it.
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
                    // Starts the counter at the current name's length; a 4-character name shows
                    // 4/30.
                    text = "${entity.name.length}/30"
                    setTextColor(palette.mutedColor)
                    textSize = 10f
                    // Aligns the counter to the end edge.
                    gravity = Gravity.END
                }

                val input = RecordingViews.createInput(
                    c,
                    palette,
                    c.getString(R.string.list_rename),
                ).apply {
                    // Prefills the current name and places the cursor after its last character.
                    setText(entity.name)
                    setSelection(text.length)
                    // Typed or pasted input is capped at 30 characters, the same limit shown in
                    // the counter.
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

                root.addView(
                    input,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ),
                )

                root.addView(
                    DialogViews.createSpacer(
                        c,
                        R.dimen._4sdp,
                    )
                )

                // The counter is created before the input because the watcher needs it, but it is
                // added after the field and spacer, so it appears below the field.
                root.addView(
                    countText,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ),
                )

                // Cancel gives the shared listener type an empty action.
                val cancel = DialogViews.createLabelButton(
                    c,
                    palette,
                    c.getString(R.string.cancel),
                    palette.mutedColor,
                ).apply {
                    setOnClickListener(
                        DialogClickListener(
                            6,
                            dialog,
                            {},
                        )
                    )
                }

                val confirm = DialogViews.createLabelButton(
                    c,
                    palette,
                    c.getString(R.string.save),
                    palette.accentColor,
                ).apply {
                    // The handler receives the field itself rather than its text, so it sees
                    // whatever the field holds when Save is tapped.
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
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ),
                )

                dialog.setView(root)
                dialog.show()

                // Layout sizing runs after show(), with factors 0.88 and 0.5 for this dialog,
                // compared with 0.85 and 0.45 for the delete dialog.
                DialogViews.applyDialogLayout(
                    dialog,
                    c,
                    0.88,
                    0.5,
                )

                // With requestFocus the keyboard opens on the rename field.
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                input.requestFocus()
            }
            8 -> {
                val c = firstArg as Context
                val palette = secondArg as ColorPalette
                val item = thirdArg as Ref.ObjectRef<*>
                val offset = fourthArg as ListStore
                val entity = item.element as RecordingEntity

                // The confirmation dialog names the recording in its message; the delete work is
                // left to the delete button's listener, which receives the dialog, list store,
                // recording and context.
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
                            6,
                            dialog,
                            {},
                        )
                    )
                }

                // The delete button takes the palette's danger color, which sets it apart from the
                // muted cancel button.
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
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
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
                val scope = firstArg as CoroutineScope
                val context = secondArg as Context
                val file = thirdArg as File
                val mimeType = fourthArg as String

                // Launches the platform export with the file and its MIME type; launch returns at
                // once, so this branch returns before the export finishes.
                scope.launch(
                    EmptyCoroutineContext,
                    CoroutineStart.DEFAULT,
                    RecordingExportPlatform(
                        context,
                        file,
                        mimeType,
                        null,
                    ) as suspend CoroutineScope.() -> Unit,
                )
            }
        }

        return Unit
    }
}
