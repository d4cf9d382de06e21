/*
 * Runnable that carries up to three untyped arguments and dispatches on kind. Only kind 9 is
 * handled, and it starts a tutorial video export for an instrument panel; any other kind does
 * nothing. For kind 9, first is the InstrumentControlPanel, second the RecordingEntity to replay
 * and third the OverlayStyle. It checks the panel's video config and anchor view, then builds a
 * TutorialVideoExporter from the recording's notes, mic path and music segments. It shows a
 * RecordingTimerOverlay and wraps exporter and timer in a TutorialVideoSession. On success the
 * panel keeps the session and replays the recording; on failure a toast reports it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import sound.recorder.widget.recording.InstrumentControlPanel;
import sound.recorder.widget.recording.export.RecordingExporter;

import taiko.virtual.instrument.R;

public final class TaskRunner implements Runnable {

    /**
     * Selects the action that run() performs; any value other than 9 makes run() a no-op.
     */
    public final int kind;

    /**
     * Arguments whose types depend on kind; for kind 9 they are cast at the start of that case.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunner(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9: {
                InstrumentControlPanel panel = (InstrumentControlPanel) first;
                RecordingEntity entity = (RecordingEntity) second;
                OverlayStyle style = (OverlayStyle) third;

                TutorialVideoConfig config = panel.videoConfig;
                // Without a video config, kind 9 does nothing, not even the failure toast.
                if (config != null) {
                    // When true, the whole root view is captured instead of just the anchor, the
                    // timer overlay is marked hidden, immersive mode is re-enabled on failure and
                    // the anchor is passed to the session.
                    boolean scopeRootView = config.captureRootView;
                    Context context = panel.getContext();
                    PanelTask onTimeout = new PanelTask(panel, 9);
                    long durationMs = entity.durationMs;
                    int overlayTheme = style.theme;
                    View anchor = config.anchorRef.get();
                    TutorialVideoSession session;

                    // Capture needs a live, laid-out view, so a null, zero-sized or detached
                    // anchor goes straight to the failure path.
                    if (anchor != null
                            && anchor.getWidth() != 0 && anchor.getHeight() != 0
                            && anchor.isAttachedToWindow()) {
                        try {
                            // Notes are parsed from the entity's JSON by Gson, using the type
                            // taken from NoteListType; malformed JSON throws and lands in the
                            // catch below.
                            List notes = (List) new Gson().fromJson(entity.eventsJson, TypeToken.get(new NoteListType().getType()));
                            String micPath = RecordingExporter.INSTANCE.micPathOf(entity);
                            View captureRoot = scopeRootView ? anchor.getRootView() : anchor;
                            String training = entity.name;
                            String label = entity.setName;
                            VideoExportOptions exportSettings = config.exportSettings;
                            // A null mic path makes withoutMic true, and the exporter is built
                            // without a microphone track.
                            boolean withoutMic = micPath == null;
                            List tracks = RecordedMusicJson.parseSegments(entity.musicJson);
                            // A non-positive duration is passed as null, so the exporter receives
                            // no maximum. For example, durationMs 0 gives null and 15000 gives
                            // 15000.
                            Long maxDurationMs = durationMs;
                            if (durationMs <= 0L) {
                                maxDurationMs = null;
                            }

                            Context appContext = context;
                            TutorialVideoExporter exporter = new TutorialVideoExporter(
                                    appContext, captureRoot, training, notes, label,
                                    exportSettings,
                                    style,
                                    micPath, withoutMic,
                                    tracks,
                                    maxDurationMs);
                            // Export starts before the timer is created, so if start() throws, no
                            // overlay is shown and no start event is logged.
                            exporter.start();
                            AnalyticsEvents.logExportStarted(appContext, "video");
                            RecordingTimerOverlay timer = new RecordingTimerOverlay(
                                    anchor, durationMs, onTimeout);
                            timer.hidden = scopeRootView;
                            timer.show();
                            session = new TutorialVideoSession(
                                    appContext, exporter,
                                    style.showOverlay,
                                    timer,
                                    entity.name,
                                    style.theme,
                                    scopeRootView ? anchor : null,
                                    null);
                        } catch (Throwable error) {
                            // Any throwable from parsing, exporter setup or overlay display is
                            // logged and sent to analytics with its simple class name. It is then
                            // handled like the invalid-anchor case below.
                            Log.e("TutorialVideo", "start failed", error);
                            String name = error.getClass().getSimpleName();
                            AnalyticsEvents.logExportFailed(context, "video", name);
                            if (scopeRootView) {
                                ImmersiveMode.setEnabled(true);
                            }
                            TutorialVideoConstants.onFailed(context, overlayTheme);
                            session = null;
                        }
                    } else {
                        if (scopeRootView) {
                            ImmersiveMode.setEnabled(true);
                        }
                        TutorialVideoConstants.onFailed(context, overlayTheme);
                        session = null;
                    }

                    // Both failure paths leave session null, which shows the failure toast instead
                    // of starting playback.
                    if (session == null) {
                        String message = panel.getContext().getString(R.string.tutorial_video_failed);
                        panel.setToast(message);
                    } else {
                        panel.videoSession = session;
                        String recording = panel.getContext().getString(R.string.tutorial_video_recording);
                        panel.setToast(recording);
                        InstrumentControlPanel.playRecording(
                                panel, entity, new SessionAction(session, 22), new PanelAction(24, panel, session),
                                2);
                    }
                }
                break;
            }
        }
    }
}
