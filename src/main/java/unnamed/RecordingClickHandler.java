/*
 * Handles clicks for two unrelated controls, and the constructor that built the handler decides
 * which one: mode 0 is a tab in the format panel, and mode 1 is a play/stop button that previews a
 * trimmed recording. The dual-named fields hold different objects in each mode, and onClick casts
 * them back according to mode, so each field's type depends on which constructor ran. In mode 1 a
 * shared boolean reference tracks whether a preview is playing. A shared integer reference is
 * advanced as a generation counter, and both playback callbacks capture it.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import kotlin.jvm.internal.Ref;

import sound.recorder.widget.recording.PlayheadUpdater;
import sound.recorder.widget.recording.RecordingViews;

public final class RecordingClickHandler implements View.OnClickListener {
   // 0: format panel tab click, 1: play/stop click
   public final int mode;
   /**
    * The holder is shared by reference with whoever built the handler. A mode 0 click sets it
    * true, and in mode 1 it decides between stopping and starting a preview.
    */
   public final Ref.BooleanRef sessionState;
   public final Serializable recorderOrFormatLabel;
   public final Object handlerOrChannelsLabel;
   public final Object callbacksOrBitrateLabel;
   public final Object playButtonOrSampleRateLabel;
   public final Context context;
   public final Object schedulerOrDurationLabel;
   public final Serializable startOrResolutionLabel;
   public final Object endOrFormatSelector;
   public final Object tapsOrThemedContext;
   public final Object segmentsOrNameEditText;
   public final Object recordingOrFormatEntries;
   public final Object positionOrDownloadManager;
   public final Object updaterOrBinding;

   /**
    * Builds the mode 1 handler. Each Ref argument is stored as the holder itself, not its value,
    * so values written by this handler and by the callbacks are visible to every holder of the
    * same reference.
    */
   public RecordingClickHandler(Ref.BooleanRef sessionState, Ref.IntRef recorder, Handler handler, RecordingViews.PlaybackCallbacks action, TextView playButton, Context ctx, TrimRangeBar scheduler, Ref.LongRef startPts, Ref.LongRef endPts, List taps, List segments, RecordingEntity recording, Ref.LongRef currentPosition, PlayheadUpdater playheadUpdater) {
      this.mode = 1;
      this.sessionState = sessionState;
      this.recorderOrFormatLabel = recorder;
      this.handlerOrChannelsLabel = handler;
      this.callbacksOrBitrateLabel = action;
      this.playButtonOrSampleRateLabel = playButton;
      this.context = ctx;
      this.schedulerOrDurationLabel = scheduler;
      this.startOrResolutionLabel = startPts;
      this.endOrFormatSelector = endPts;
      this.tapsOrThemedContext = taps;
      this.segmentsOrNameEditText = segments;
      this.recordingOrFormatEntries = recording;
      this.positionOrDownloadManager = currentPosition;
      this.updaterOrBinding = playheadUpdater;
   }

   @Override
   public final void onClick(View it) {
      // Any mode other than 0 takes the play/stop path.
      switch (this.mode) {
         case 0: {
            Ref.ObjectRef audioFormatLabel = (Ref.ObjectRef) this.recorderOrFormatLabel;
            Ref.ObjectRef channelsLabel = (Ref.ObjectRef) this.handlerOrChannelsLabel;
            View formatSelector = (RecyclerView) this.endOrFormatSelector;
            ContextWrapper themedCtx = (ContextWrapper) this.tapsOrThemedContext;
            Ref.ObjectRef bitrateLabel = (Ref.ObjectRef) this.callbacksOrBitrateLabel;
            Ref.ObjectRef sampleRateLabel = (Ref.ObjectRef) this.playButtonOrSampleRateLabel;
            EditText nameEditText = (EditText) this.segmentsOrNameEditText;
            ArrayList formatEntries = (ArrayList) this.recordingOrFormatEntries;
            Ref.ObjectRef durationLabel = (Ref.ObjectRef) this.schedulerOrDurationLabel;
            Ref.ObjectRef resolutionLabel = (Ref.ObjectRef) this.startOrResolutionLabel;
            DownloadManager downloadManager = (DownloadManager) this.positionOrDownloadManager;
            SessionPanels.Binding binding = (SessionPanels.Binding) this.updaterOrBinding;
            this.sessionState.element = true;
            // The label views are read from their Ref holders at click time, so labels assigned
            // after construction are used. The audio format label is styled as the active tab and
            // the channels label as inactive.
            SessionPanels.styleLabel(themedCtx, (TextView) audioFormatLabel.element, true);
            SessionPanels.styleLabel(themedCtx, (TextView) channelsLabel.element, false);
            // The selector is removed from layout rather than just hidden.
            formatSelector.setVisibility(View.GONE);
            SessionPanels.refreshPanel(binding, bitrateLabel, sampleRateLabel, durationLabel, resolutionLabel, downloadManager, themedCtx, this.context, nameEditText, formatEntries, false);
            return;
         }
         default: {
            Ref.IntRef recorder = (Ref.IntRef) this.recorderOrFormatLabel;
            Handler handler = (Handler) this.handlerOrChannelsLabel;
            RecordingViews.PlaybackCallbacks action = (RecordingViews.PlaybackCallbacks) this.callbacksOrBitrateLabel;
            TextView playButton = (TextView) this.playButtonOrSampleRateLabel;
            TrimRangeBar scheduler = (TrimRangeBar) this.schedulerOrDurationLabel;
            Ref.LongRef startPts = (Ref.LongRef) this.startOrResolutionLabel;
            Ref.LongRef endPts = (Ref.LongRef) this.endOrFormatSelector;
            List taps = (List) this.tapsOrThemedContext;
            List segments = (List) this.segmentsOrNameEditText;
            RecordingEntity recording = (RecordingEntity) this.recordingOrFormatEntries;
            Ref.LongRef currentPosition = (Ref.LongRef) this.positionOrDownloadManager;
            PlayheadUpdater playheadUpdater = (PlayheadUpdater) this.updaterOrBinding;
            Ref.BooleanRef state = this.sessionState;
            Context ctx = this.context;
            // If a preview is already running, this click stops it. stopPreview also receives the
            // generation counter and the handler.
            if (state.element) {
               RecordingViews.stopPreview(state, recorder, handler, action, playButton, ctx, scheduler);
            } else if (action != null) {
               // The trim window is read from the bar on every start and stored in the shared
               // references, so the callbacks and later clicks see the same bounds.
               startPts.element = scheduler.getStartMs();
               endPts.element = scheduler.getEndMs();
               // The counter is incremented before playback starts, so this run gets a new
               // generation number that both callbacks capture along with the counter.
               int generation = ++recorder.element;
               Gson gson = new Gson();
               long start = startPts.element;
               long end = endPts.element;
               // Taps are clipped to the window, with the window start passed as the last
               // argument, and then serialized to JSON with Gson. Segments go through the same
               // clipping below.
               String tapsJson = gson.toJson(RecordingTrimmer.clipTaps(taps, start, end, start));
               long segmentStart = startPts.element;
               ArrayList trimmedSegments = RecordingTrimmer.clipSegments(segments, segmentStart, endPts.element, segmentStart);
               // An empty clipped list becomes null, so the copy stores no segments JSON at all
               // instead of an empty array.
               if (trimmedSegments.isEmpty()) {
                  trimmedSegments = null;
               }

               String segmentsJson = trimmedSegments != null ? new Gson().toJson(trimmedSegments) : null;
               // The copy keeps every field except taps, duration and segments. Duration is the
               // window length: for example, start 2000 and end 5000 give 3000.
               RecordingEntity trimmed = recording.copy(recording.id, recording.name, recording.setName, tapsJson, recording.audioPath, recording.createdAt, endPts.element - startPts.element, recording.isEarphoneRecording, segmentsJson);
               // The playing flag, the position reset and the playhead at the window start are all
               // set before play is called, so the button and bar already show the playing state.
               state.element = true;
               currentPosition.element = 0L;
               scheduler.setPlayheadMs(startPts.element);
               RecordingViews.updatePreviewButton(playButton, ctx, scheduler, true);
               action.action.play(trimmed, startPts.element, new StartCallback(generation, recorder, currentPosition, handler, playheadUpdater),
                     new StopCallback(generation, state, recorder, scheduler, ctx, handler, playButton));
            }
            return;
         }
      }
   }

   /**
    * Builds the mode 0 handler. Each argument is stored in the field whose cast in the mode 0
    * branch of onClick matches it. For example, formatSelector goes into the field also used for
    * the end position, and themedCtx into the one used for taps.
    */
   public RecordingClickHandler(Ref.BooleanRef sessionState, Ref.ObjectRef audioFormatLabel, Ref.ObjectRef channelsLabel, RecyclerView formatSelector, ContextWrapper themedCtx, Ref.ObjectRef bitrateLabel, Ref.ObjectRef sampleRateLabel, EditText nameEditText, ArrayList formatEntries, Ref.ObjectRef durationLabel, Ref.ObjectRef resolutionLabel, Context ctx, DownloadManager downloadManager, SessionPanels.Binding binding) {
      this.mode = 0;
      this.sessionState = sessionState;
      this.recorderOrFormatLabel = audioFormatLabel;
      this.handlerOrChannelsLabel = channelsLabel;
      this.endOrFormatSelector = formatSelector;
      this.tapsOrThemedContext = themedCtx;
      this.callbacksOrBitrateLabel = bitrateLabel;
      this.playButtonOrSampleRateLabel = sampleRateLabel;
      this.segmentsOrNameEditText = nameEditText;
      this.recordingOrFormatEntries = formatEntries;
      this.schedulerOrDurationLabel = durationLabel;
      this.startOrResolutionLabel = resolutionLabel;
      this.context = ctx;
      this.positionOrDownloadManager = downloadManager;
      this.updaterOrBinding = binding;
   }
}
