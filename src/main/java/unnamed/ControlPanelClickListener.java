/*
 * Click handler for the instrument control panel, where action chooses the behaviour. 0 toggles
 * the online music list, 1 starts or stops a recording, 2 opens the recordings list or stops
 * playback, 3 resets everything, 4 opens the volume dialog, and any other value shows the note
 * fragment. All state lives on the InstrumentControlPanel: the listener reads and changes its
 * flags, helpers and activeDialog. Stopping a recording follows a fixed order: stop the timer and
 * recorder, snapshot and normalize taps, apply the mic offset, collect music segments, then offer
 * a save dialog or discard.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import sound.recorder.widget.recording.InstrumentControlPanel;
import sound.recorder.widget.recording.MusicSegmentTracker;
import sound.recorder.widget.recording.RecordingAutosave;

import taiko.virtual.instrument.FragmentTaiko;
import taiko.virtual.instrument.R;

public final class ControlPanelClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 4 have their own cases and every other value goes
     * to the default.
     */
    public final int action;
    public final InstrumentControlPanel panel;

    public ControlPanelClickListener(InstrumentControlPanel panel, int action) {
        this.action = action;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        InstrumentControlPanel panel = this.panel;
        switch (i) {
            case 0:
                // While music is playing, the same button stops it instead of opening the list.
                if (!panel.isMusicPlaying) {
                    // Without a connection, only a toast is shown and no list opens.
                    if (!panel.isOnline()) {
                        String message = panel.getContext().getString(R.string.no_internet_connection);
                        panel.setToast(message);
                    } else {
                        Context context = panel.getContext();
                        String string = panel.getContext().getString(R.string.list_music);
                        // Upper-casing with Locale.ROOT keeps the title independent of the device
                        // locale, such as the Turkish dotted i.
                        String upperCase = string.toUpperCase(Locale.ROOT);
                        ListDialogCallback listCallback = new ListDialogCallback(panel, 1);
                        // The list opens behind the drum screen's ad gate (an interstitial first
                        // unless premium).
                        Function0 openMusic = () -> panel.activeDialog = PanelDialogs.showListDialog(context, upperCase, listCallback);
                        // Without an ad request listener the list opens immediately; either way
                        // the dialog it returns is stored in activeDialog.
                        if (panel.adRequestListener != null) {
                            panel.adRequestListener.request("music", openMusic);
                        } else {
                            openMusic.invoke();
                        }
                    }
                } else {
                    panel.stopMusic();
                }
                break;
            case 1:
                if (panel.isRecording) {
                    if (panel.isRecording) {
                        // isRecording is cleared and the timer callback removed first, so no
                        // further tick runs while the rest of the stop sequence proceeds.
                        panel.isRecording = false;
                        panel.handler.removeCallbacks(panel.timerRunnable);
                        // The recorder is stopped only for mic recordings. audioEngine is a
                        // late-initialised property and throws if it is still unset.
                        if (panel.recordWithMic) {
                            RecorderHolder recorderHolder = panel.audioEngine;
                            if (recorderHolder == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                                throw null;
                            }
                            recorderHolder.stop();
                        }
                        FragmentTaiko fragmentTaiko = panel.fragment;
                        if (fragmentTaiko != null) {
                            fragmentTaiko.setActive(false);
                        }
                        BlinkManager blinkManager = panel.blinkManager;
                        if (blinkManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("blinkManager");
                            throw null;
                        }
                        blinkManager.stop();
                        FragmentTaiko fragmentTaiko2 = panel.fragment;
                        if (fragmentTaiko2 != null) {
                            fragmentTaiko2.setActive(false);
                        }
                        // If a playback was running alongside the recording, the sync state,
                        // recorder and music player are reset as well.
                        if (panel.currentPlayback != null) {
                            panel.recordingSync.reset(true);
                            RecorderHolder recorderHolder2 = panel.audioEngine;
                            if (recorderHolder2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                                throw null;
                            }
                            recorderHolder2.reset();
                            panel.musicPlayer.stop();
                        }
                        RecordingSync recordingSync = panel.recordingSync;
                        // Sync is marked inactive, then its buffer is copied, so the rest of the
                        // sequence works on a fixed snapshot of taps.
                        recordingSync.isActive = false;
                        ArrayList taps = new ArrayList(recordingSync.buffer);
                        long micLatency = recordingSync.micLatency;
                        // Taps are normalized against the current elapsed time minus the measured
                        // mic latency; for example, 50000 ms with 120 ms latency gives a reference
                        // of 49880 ms.
                        long j = SystemClock.elapsedRealtime() - micLatency;
                        List recordTaps = TapNormalizer.normalize(taps, j);
                        // Mic recordings also shift the taps by the recorder's mic offset.
                        if (panel.recordWithMic) {
                            RecordingSync recordingSync2 = panel.recordingSync;
                            RecorderHolder recorderHolder3 = panel.audioEngine;
                            if (recorderHolder3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                                throw null;
                            }
                            recordTaps = recordingSync2.applyMicOffset(recordTaps, recorderHolder3.micOffset);
                        }
                        MusicSegmentTracker musicSegmentTracker = panel.segmentTracker;
                        List segments = EmptyList.INSTANCE;
                        // Segments are kept only if the tracker was recording. The open segment is
                        // closed with its elapsed length, the list is copied, and the tracker is
                        // reset. Otherwise an empty list is passed on.
                        if (musicSegmentTracker.recording) {
                            musicSegmentTracker.finishSegment(SystemClock.elapsedRealtime() - musicSegmentTracker.segmentStartMs);
                            ArrayList arrayList = new ArrayList(musicSegmentTracker.segments);
                            musicSegmentTracker.reset();
                            segments = arrayList;
                        }
                        InstrumentControlPanel.RecordingData recordingData = panel.buildRecording(recordTaps, panel.mapSegments(segments));
                        // currentPlayback is cleared whether or not any taps were recorded.
                        panel.currentPlayback = null;
                        // A non-empty recording becomes lastRecording, is cached, and is offered
                        // in a save dialog. An empty one calls RecordingAutosave.startAutosave,
                        // deletes the mic file when one was used, and reports false to the state
                        // callback.
                        if (!recordTaps.isEmpty()) {
                            panel.lastRecording = recordingData;
                            panel.cacheRecording(recordingData);
                            Context context2 = panel.getContext();
                            // Both the save and the cancel callback receive the panel and this
                            // recording, each with its own selector number.
                            SwitchCallback saveCallback = new SwitchCallback(18, panel, recordingData);
                            SwitchAction cancelAction = new SwitchAction(22, panel, recordingData);
                            Dialog dialog = new Dialog(context2);
                            // The transparent background leaves only the layout's own drawing
                            // visible.
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            View dialogView = LayoutInflater.from(context2).inflate(R.layout.dialog_save_record, null);
                            dialog.setContentView(dialogView);
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }
                            TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
                            EditText editText = (EditText) dialogView.findViewById(R.id.tvMessage);
                            TextView btnWatch = (TextView) dialogView.findViewById(R.id.btnWatch);
                            TextView btnCancel = (TextView) dialogView.findViewById(R.id.btnCancel);
                            String string2 = context2.getString(R.string.saved_recording_ask);
                            String upperCase2 = string2.toUpperCase(Locale.ROOT);
                            tvTitle.setText(upperCase2);
                            String string3 = context2.getString(R.string.save);
                            String upperCase3 = string3.toUpperCase(Locale.ROOT);
                            btnWatch.setText(upperCase3);
                            String string4 = context2.getString(R.string.cancel);
                            String upperCase4 = string4.toUpperCase(Locale.ROOT);
                            btnCancel.setText(upperCase4);
                            // The title field starts empty, with a grey hint asking for a title.
                            editText.setText("");
                            editText.setHintTextColor(Color.parseColor("#9E9E9E"));
                            editText.setHint(context2.getString(R.string.input_record_title));
                            btnWatch.setOnClickListener(new SaveRecordClickListener(editText, context2, saveCallback, dialog));
                            btnCancel.setOnClickListener(new DialogClickListener(1, cancelAction, dialog));
                            dialog.show();
                            DisplayMetrics displayMetrics = context2.getResources().getDisplayMetrics();
                            int orientation = context2.getResources().getConfiguration().orientation;
                            // Portrait uses 86% of screen width, otherwise 50%.
                            // For example, 1080 px gives 928 px.
                            final double d = (orientation == Configuration.ORIENTATION_PORTRAIT) ? 0.86 : 0.5;
                            Window window2 = dialog.getWindow();
                            if (window2 != null) {
                                window2.setLayout((int) (displayMetrics.widthPixels * d), ViewGroup.LayoutParams.WRAP_CONTENT);
                            }
                            // The dismiss listener receives the recording, and activeDialog points
                            // at this dialog while it is open.
                            dialog.setOnDismissListener(new RecordDialogDismissListener(panel, recordingData));
                            panel.activeDialog = dialog;
                        } else {
                            Context context3 = panel.getContext();
                            RecordingAutosave.startAutosave(context3);
                            if (panel.recordWithMic) {
                                Context context4 = panel.getContext();
                                RecorderHolder recorderHolder4 = panel.audioEngine;
                                if (recorderHolder4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                                    throw null;
                                }
                                File file = recorderHolder4.outputFile;
                                RecordingAutosave.deleteRecording(context4, file != null ? file.getAbsolutePath() : null);
                            }
                            Function1 stateCallback = panel.stateCallback;
                            if (stateCallback != null) {
                                stateCallback.invoke(Boolean.FALSE);
                            }
                        }
                        break;
                    }
                } else {
                    // When not recording, a start dialog is shown. The instrument-only and
                    // with-mic buttons pass 0 and 1 to the same StartRecordCallback, and cancel
                    // only closes the dialog.
                    Context context5 = panel.getContext();
                    StartRecordCallback startCallback = new StartRecordCallback(panel, 1);
                    Dialog dialog2 = new Dialog(context5);
                    dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View dialogView2 = LayoutInflater.from(context5).inflate(R.layout.dialog_start_record, null);
                    dialog2.setContentView(dialogView2);
                    Window window3 = dialog2.getWindow();
                    if (window3 != null) {
                        window3.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    TextView btnInstrumentOnly = (TextView) dialogView2.findViewById(R.id.btnInstrumentOnly);
                    TextView btnWithMic = (TextView) dialogView2.findViewById(R.id.btnWithMic);
                    TextView btnCancel2 = (TextView) dialogView2.findViewById(R.id.btnCancel);
                    btnInstrumentOnly.setOnClickListener(new ConfirmDialogClickListener(startCallback, dialog2, 0));
                    btnWithMic.setOnClickListener(new ConfirmDialogClickListener(startCallback, dialog2, 1));
                    btnCancel2.setOnClickListener(new DialogAction(dialog2, 2));
                    dialog2.show();
                    panel.activeDialog = dialog2;
                    break;
                }
            case 2:
                // While playback is active the button stops it; otherwise it opens the recordings
                // list behind the same optional ad request as the music list.
                if (!panel.isPlaybackActive) {
                    Context context6 = panel.getContext();
                    String string5 = panel.getContext().getString(R.string.list_record_result);
                    String upperCase5 = string5.toUpperCase(Locale.ROOT);
                    ListDialogCallback listCallback2 = new ListDialogCallback(panel, 0);
                    Function0 openList = () -> panel.activeDialog = PanelDialogs.showListDialog(context6, upperCase5, listCallback2);
                    if (panel.adRequestListener != null) {
                        panel.adRequestListener.request("list_record", openList);
                    } else {
                        openList.invoke();
                    }
                } else {
                    panel.stopPlayback();
                }
                break;
            case 3:
                // stopCount rises on every press. The case then resets the timer, sync, recorder,
                // music player, blinking and stop button, and finally deactivates the fragment.
                panel.stopCount++;
                panel.resetTimer();
                panel.recordingSync.reset(true);
                RecorderHolder recorderHolder5 = panel.audioEngine;
                if (recorderHolder5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioEngine");
                    throw null;
                }
                recorderHolder5.reset();
                panel.musicPlayer.stop();
                BlinkManager blinkManager2 = panel.blinkManager;
                if (blinkManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("blinkManager");
                    throw null;
                }
                blinkManager2.reset();
                View view2 = panel.btnStop;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("btnStop");
                    throw null;
                }
                view2.setVisibility(View.GONE);
                FragmentTaiko fragmentTaiko3 = panel.fragment;
                if (fragmentTaiko3 != null) {
                    fragmentTaiko3.setActive(false);
                    // PlaybackSession.stop runs only when a fragment is attached.
                    PlaybackSession.stop();
                }
                FragmentTaiko fragmentTaiko4 = panel.fragment;
                if (fragmentTaiko4 != null) {
                    fragmentTaiko4.setActive(false);
                    break;
                }
                break;
            case 4:
                FragmentTaiko fragmentTaiko5 = panel.fragment;
                if (fragmentTaiko5 != null) {
                    // Without an attached fragment nothing opens, since both the context and the
                    // instrument volume come from it.
                    Context context7 = fragmentTaiko5.requireContext();
                    float f = fragmentTaiko5.volume;
                    FragmentCallback fragmentCallback = new FragmentCallback(fragmentTaiko5, 2);
                    // Music volume defaults to 0.7 when unset, and the
                    // instrument volume comes from the fragment.
                    SharedPreferences prefs = context7.getSharedPreferences("music_player_prefs", Context.MODE_PRIVATE);
                    SharedPreferences sharedPreferences = context7.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE);
                    VolumeDialogs.show(context7, prefs.getFloat("music_volume", 0.7f), f, new PrefsCallback(prefs, 6), new PrefsAction(13, fragmentCallback, sharedPreferences));
                    break;
                }
                break;
            default:
                Context context8 = panel.getContext();
                // The note fragment needs a FragmentActivity's fragment manager; with any other
                // context type nothing is shown.
                FragmentActivity fragmentHost = context8 instanceof FragmentActivity ? (FragmentActivity) context8 : null;
                if (fragmentHost != null) {
                    new NoteFragment().show(fragmentHost.getSupportFragmentManager(), "note");
                    break;
                }
                break;
        }
    }
}
