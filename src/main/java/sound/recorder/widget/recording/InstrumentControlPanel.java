/*
 * Records and replays performances on the instrument beside it. A take gathers pad taps and the
 * background music segments heard, optionally with a microphone file or an overdubbed recording
 * playing along, and buildRecording turns them into a RecordingData on one clock. A replay parses
 * a stored recording and starts its taps, music and audio together. State sits in the panel's
 * fields, shared with ControlPanelClickListener and the task objects that call back in. setupViews
 * must run before any take or replay, because it creates the stop button, blinkManager and
 * audioEngine; applyTheme repaints after each change, and release ends everything when the host
 * goes.
 */
package sound.recorder.widget.recording;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import kotlin.jvm.functions.Function0;

import taiko.virtual.instrument.FragmentTaiko;
import taiko.virtual.instrument.R;
import taiko.virtual.instrument.SoundPlayUtils;

import sound.recorder.widget.recording.database.AppDatabase;
import sound.recorder.widget.recording.database.RecordedMusicSegment;
import sound.recorder.widget.recording.database.RecordedTap;

import unnamed.BlinkManager;
import unnamed.ControlPanelClickListener;
import unnamed.Dispatcher;
import unnamed.MusicPlayer;
import unnamed.AudioPlayerTask;
import unnamed.NoteListType;
import unnamed.RecordedMusicJson;
import unnamed.RecordingTask;
import unnamed.RecorderHolder;
import unnamed.RecordingDao;
import unnamed.RecordingEntity;
import unnamed.RecordingSync;
import unnamed.TapNormalizer;
import unnamed.TaskDispatcher;
import unnamed.TaskRunner3;
import unnamed.PanelState;
import unnamed.TutorialVideoConfig;
import unnamed.TutorialVideoSession;
import unnamed.PanelColors;
import unnamed.PlaybackSession;
import unnamed.TaikoAdRequestListener;
import unnamed.VideoExportOptions;

/**
 * The column of buttons beside an instrument: background music (action 0), record (1), the
 * recordings list (2), stop everything (3, shown only while something runs), volume (4) and notes
 * (5). ControlPanelClickListener does what each button does. The host sets instrumentKey, theme
 * and fragment, then calls setupViews() and applyTheme().
 */
public final class InstrumentControlPanel extends LinearLayout {
    /** The Compose stability flag, read under three names. */
    public static final int STABILITY = 0;
    public static final int CLASS_VERSION = 0;
    public static final int panelFlags = 0;

    /**
     * Empty until the host sets it; buildRecording stores it as each take's setName.
     */
    public String instrumentKey = "";
    /**
     * applyTheme does nothing while this is null.
     */
    public PanelColors theme;
    /**
     * The drum fragment whose pads replayed taps sound on; release clears it, and onSyncTap then
     * does nothing.
     */
    public FragmentTaiko fragment;

    /**
     * Kept in step with PlaybackSession by musicListener, bindState and stopMusic; it colours the
     * music button.
     */
    public boolean isMusicPlaying;
    /**
     * Set by beginTake. While it is true, startRecording, playRecording and finishLoad return at
     * once, and buildRecording leaves the timer and stop button running.
     */
    public boolean isRecording;
    /**
     * Whether the microphone actually started for this take, not merely whether it was asked for;
     * beginTake resets it.
     */
    public boolean recordWithMic;
    /**
     * A replay is running; it keeps the stop button shown after a take ends and colours the
     * recordings button.
     */
    public boolean isPlaybackActive;
    /** Set once RECORD_AUDIO is granted (MultiCallbackHandler kind 17). */
    public boolean micAllowed;

    /**
     * A main-looper handler for the timer ticks and the music listener's repaint; release clears
     * everything queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The recording timer's tick; resetTimer() cancels it. */
    public Runnable timerRunnable;
    /** The music or replay running under a recording, if any. */
    public Object currentPlayback;
    /** The dialog the panel has open (a list, or the save/start dialog). */
    public Dialog activeDialog;
    /** How often stop-all was pressed. */
    public int stopCount;

    /**
     * Null until setupViews; paintButton skips anything that isn't a TextView, so applyTheme
     * before setup paints only the panel.
     */
    public TextView btnMusic;
    public TextView btnRecord;
    public TextView btnList;
    public View btnStop;
    public TextView btnVolume;
    public TextView btnNote;

    /** No ads before the lists (premium), and whether each list was opened after its ad. */
    public boolean noAds;
    public boolean musicOpened;
    public boolean recordListOpened;
    /** The background music track playing and its player, taken over from the view model. */
    public int currentIndex = -1;
    public MediaPlayer player;

    /**
     * Invoked when a microphone take lacks RECORD_AUDIO; the host reports the answer through
     * setMicAllowed.
     */
    public Function0 onRequestAudioPermissionMic;
    public Function0 onRequestAudioPermissionAudio;
    /**
     * Set through setVideoExport, which also derives videoConfig from it.
     */
    public VideoExportOptions videoExport;
    public TaikoAdRequestListener adRequestListener;

    /** The microphone of a take and the overdub's audio (lateinit: built by setupViews). */
    public RecorderHolder audioEngine;
    /** Blinks the stop button while a take or a replay runs (lateinit: built by setupViews). */
    public BlinkManager blinkManager;
    /**
     * Captures the taps of a take (isActive, buffer; times on SystemClock.elapsedRealtime) and
     * replays recorded taps, which sound and flash their pads through onSyncTap.
     */
    public final RecordingSync recordingSync = new RecordingSync(tap -> {
        onSyncTap(tap);
        return Unit.INSTANCE;
    });
    /** Which background music played when during a take. */
    public final MusicSegmentTracker segmentTracker;
    /** Plays a recording's music again; it also preloads an overdub's tracks. */
    public final MusicPlayer musicPlayer;
    /**
     * The same object as musicPlayer under a second name, as the constructor shows.
     */
    public final MusicPlayer trackPreloader;
    /** The recordings table (OverdubLoader reads the taps of the recording overdubbed). */
    public final RecordingDao overdubSync;
    /** An overdub waiting for its tracks and audio; finishLoad starts its take. */
    public PendingOverdub pendingOverdub;
    /** The last take offered for saving. */
    public RecordingData lastRecording;
    /** Told whether a take runs (TRUE when one starts, FALSE when an empty one ends). */
    public Function1 stateCallback;
    /** A take waits for RECORD_AUDIO before it starts with the microphone. */
    public boolean startAfterMicPermission;
    /** When the take started: elapsedRealtime (the taps' clock) and wall time. */
    public long recordStartMs;
    public long recordStartWall;
    /** The name a take is saved under without a typed title (an overdub's); null for dated. */
    public String takeName;
    /** Whether headphones were plugged in, so the microphone did not hear the instrument. */
    public boolean earphoneRecording;
    /** The recorded audio a take reuses (an overdub's), copied on save. */
    public String sharedAudioPath;
    /** Whether the replay's taps sound (not when its audio already has the drums). */
    public boolean replaySound = true;
    /** Told when the current replay ends or is stopped. */
    public Function0 playbackOnEnd;
    /** The tutorial video of a replay: its set-up (setVideoExport) and the one recording. */
    public TutorialVideoConfig videoConfig;
    public TutorialVideoSession videoSession;
    public PanelState panelState;
    /** Where the next replay's recorded audio starts (a trim preview of a later range); 0 after use. */
    public int replayAudioStartMs;

    public InstrumentControlPanel(Context context) {
        this(context, null);
    }

    public InstrumentControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        segmentTracker = new MusicSegmentTracker(context);
        musicPlayer = new MusicPlayer(context);
        // One player serves both roles, so stopping a replay's music also stops whatever it
        // preloaded.
        trackPreloader = musicPlayer;
        // The recordings table is reachable from construction on, before setupViews runs.
        overdubSync = AppDatabase.getDatabase(context).recordingDao();
    }

    public final void setOnRequestAudioPermissionMic(Function0 callback) {
        this.onRequestAudioPermissionMic = callback;
    }

    public final void setOnRequestAudioPermissionAudio(Function0 callback) {
        this.onRequestAudioPermissionAudio = callback;
    }

    public final void setVideoExport(VideoExportOptions options) {
        this.videoExport = options;
        // anchorProvider is called once, here; a missing provider or a result that isn't a View
        // leaves the config without an anchor.
        Object anchor = options != null && options.anchorProvider != null ? options.anchorProvider.invoke() : null;
        // Passing null clears both the options and the derived config.
        this.videoConfig = options != null ? new TutorialVideoConfig(anchor instanceof View ? (View) anchor : null, options.captureRootView, options) : null;
    }

    public final void setAdRequestListener(TaikoAdRequestListener listener) {
        this.adRequestListener = listener;
    }

    public final void setMicAllowed(boolean allowed) {
        // hasMicPermission trusts this flag without asking the system again.
        this.micAllowed = allowed;
        // The take that waited for the permission starts now.
        if (allowed && startAfterMicPermission) {
            startAfterMicPermission = false;
            // startRecording checks isRecording again, so a take that began in the meantime is not
            // started twice.
            startRecording(true);
        }
    }

    /** Follows the background music (PlaybackSession), e.g. when it ends or stop-all stops it. */
    private final Function0<Unit> musicListener = () -> {
        // The check and the repaint are posted to the main-looper handler, so views are only
        // touched on the UI thread, whatever thread sends the notification.
        handler.post(() -> {
            boolean playing = PlaybackSession.isPlaying;
            // It repaints only on a change, so a notification that leaves the state as it was
            // costs nothing.
            if (playing != isMusicPlaying) {
                isMusicPlaying = playing;
                applyTheme();
            }
        });
        return Unit.INSTANCE;
    };

    /** Builds the six buttons, each handled by ControlPanelClickListener with its action. */
    public final void setupViews() {
        // This is the panel's single listener object, and release takes exactly this one out of
        // the list again.
        PlaybackSession.listeners.add(musicListener);
        // Clearing first lets setupViews rebuild the buttons from scratch.
        removeAllViews();
        setGravity(Gravity.CENTER_HORIZONTAL);
        // dp scales by screen density: at density 2.0, 4 dp becomes 8 px.
        int pad = dp(4);
        setPadding(pad, pad, pad, pad);
        btnMusic = addButton(R.string.panel_music, 0);
        btnRecord = addButton(R.string.panel_record, 1);
        btnList = addButton(R.string.panel_recordings, 2);
        TextView stop = addButton(R.string.panel_stop, 3);
        // Hidden until a recording or replay runs; stop-all hides it again.
        stop.setVisibility(View.GONE);
        btnStop = stop;
        btnVolume = addButton(R.string.panel_volume, 4);
        btnNote = addButton(R.string.panel_notes, 5);
        // These are created here rather than in the constructor, so beginTake and playRecording
        // depend on setupViews having run.
        blinkManager = new BlinkManager(btnStop);
        audioEngine = new RecorderHolder();
    }

    private TextView addButton(int labelRes, int action) {
        TextView button = new TextView(getContext());
        button.setText(labelRes);
        // The label also serves as the accessibility description.
        button.setContentDescription(getContext().getString(labelRes));
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setMaxLines(2);
        button.setPadding(dp(4), dp(6), dp(4), dp(6));
        button.setMinHeight(dp(40));
        button.setClickable(true);
        button.setFocusable(true);
        // The action number decides, in ControlPanelClickListener, what the button does; the
        // numbers match the class comment.
        button.setOnClickListener(new ControlPanelClickListener(this, action));
        // Each button fills the column's width; its height follows the text, with a 40 dp minimum.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(3);
        params.bottomMargin = dp(3);
        addView(button, params);
        return button;
    }

    /** Paints the panel and its buttons from theme; running states get their colours. */
    public final void applyTheme() {
        PanelColors colors = this.theme;
        if (colors == null) {
            return;
        }
        // All buttons share the panel's corner radius, converted from dp once.
        float radius = dp(colors.cornerRadiusDp);
        GradientDrawable panelBackground = colors.panelGradient != null
                ? new GradientDrawable(colors.gradientOrientation, colors.panelGradient)
                : new GradientDrawable();
        // A gradient, when the theme gives one, takes the place of the flat background colour.
        if (colors.panelGradient == null) {
            panelBackground.setColor(colors.backgroundColor);
        }
        panelBackground.setCornerRadius(radius);
        panelBackground.setStroke(dp(1), colors.surfaceColor);
        setBackground(panelBackground);
        // Without a recording colour from the theme, the record button falls back to this fixed
        // colour.
        int recording = colors.recordingColor != null ? colors.recordingColor : 0xFFD32F2F;
        // The stop button has no idle look: it always gets a solid colour, the theme's stopColor
        // or else its accent.
        int stop = colors.stopColor != null ? colors.stopColor : colors.accentColor;
        // A null solid means idle: the button takes the theme's button gradient or its plain
        // button colour.
        paintButton(btnMusic, colors, radius, isMusicPlaying ? Integer.valueOf(colors.accentColor) : null);
        paintButton(btnRecord, colors, radius, isRecording ? Integer.valueOf(recording) : null);
        paintButton(btnList, colors, radius, isPlaybackActive ? Integer.valueOf(colors.accentColor) : null);
        paintButton(btnStop, colors, radius, stop);
        paintButton(btnVolume, colors, radius, null);
        paintButton(btnNote, colors, radius, null);
    }

    private void paintButton(View view, PanelColors colors, float radius, Integer solid) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView button = (TextView) view;
        GradientDrawable background;
        // The button gradient applies only to idle buttons; a solid state colour always replaces
        // it.
        if (solid == null && colors.buttonGradient != null) {
            background = new GradientDrawable(colors.gradientOrientation, colors.buttonGradient);
        } else {
            background = new GradientDrawable();
            background.setColor(solid != null ? solid : colors.buttonColor);
        }
        background.setCornerRadius(radius);
        // A strokeColor of 0 skips the outline altogether.
        if (colors.strokeColor != 0) {
            background.setStroke(dp(1), colors.strokeColor);
        }
        button.setBackground(background);
        button.setTextColor(colors.textColor);
        if (colors.typeface != null) {
            button.setTypeface(colors.typeface);
        }
    }

    public final void setVolumeButtonVisible(boolean visible) {
        // Before setupViews the button is null and the call does nothing; GONE also frees its
        // space in the column.
        if (btnVolume != null) {
            btnVolume.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setNoteButtonVisible(boolean visible) {
        // As with the volume button, the call is ignored before setupViews, and GONE removes the
        // space.
        if (btnNote != null) {
            btnNote.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Takes over the state kept by the screen's view model: premium (no ads), and the background
     * music still playing from before, if any.
     */
    public final void bindState(boolean premium, int currentIndex, MediaPlayer player) {
        this.noAds = premium;
        this.currentIndex = currentIndex;
        this.player = player;
        boolean playing = false;
        if (player != null) {
            // MediaPlayer.isPlaying throws IllegalStateException on a released or uninitialised
            // player, which counts as not playing here.
            try {
                playing = player.isPlaying();
            } catch (IllegalStateException released) {
                playing = false;
            }
        }
        this.isMusicPlaying = playing;
        applyTheme();
    }

    /** After a list's ad (TaskDispatcher kind 5): the ad mode and which lists were opened. */
    public final void updateState(boolean noAds, boolean musicOpened, boolean recordListOpened) {
        this.noAds = noAds;
        this.musicOpened = musicOpened;
        this.recordListOpened = recordListOpened;
        applyTheme();
    }

    public final void setToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /** A network that reaches the internet is needed for the online music list. */
    public final boolean isOnline() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        // No active network, or no capabilities for it, counts as offline.
        NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Stops the background music (music button while music plays). */
    public final void stopMusic() {
        // The panel's state is set here at once, rather than waiting for musicListener's posted
        // update.
        PlaybackSession.stop();
        this.player = null;
        this.currentIndex = -1;
        this.isMusicPlaying = false;
        applyTheme();
    }

    /**
     * Stop-all: the take's timer stops and the take ends unsaved (its last draft is recovered the
     * next time the drum screen opens); a replay ends too.
     */
    public final void resetTimer() {
        if (timerRunnable != null) {
            // Removing the tick stops the on-screen timer and its five-second draft writes.
            handler.removeCallbacks(timerRunnable);
        }
        // A take still waiting for the mic permission or for an overdub's load is dropped too, so
        // it cannot start after stop-all.
        startAfterMicPermission = false;
        pendingOverdub = null;
        if (isRecording) {
            isRecording = false;
            recordingSync.isActive = false;
            segmentTracker.reset();
            currentPlayback = null;
            if (btnRecord != null) {
                btnRecord.setText(R.string.panel_record);
            }
        }
        if (isPlaybackActive) {
            isPlaybackActive = false;
            Function0 onEnd = playbackOnEnd;
            // The field is cleared before the callback runs, so the callback fires once even if it
            // leads back here.
            playbackOnEnd = null;
            if (onEnd != null) {
                onEnd.invoke();
            }
        }
        applyTheme();
    }

    /**
     * Called when the host's view goes away: closes the panel's dialog, stops its timers and drops
     * every callback into the host.
     */
    public final void release() {
        // Passing null removes every queued runnable: the timer tick and any posted theme update.
        handler.removeCallbacksAndMessages(null);
        // A take still running stays as its draft (recovered the next time); its parts stop here.
        isRecording = false;
        recordingSync.isActive = false;
        recordingSync.reset(false);
        segmentTracker.reset();
        musicPlayer.stop();
        if (audioEngine != null) {
            audioEngine.stop();
        }
        if (blinkManager != null) {
            blinkManager.stop();
        }
        pendingOverdub = null;
        playbackOnEnd = null;
        // This unregisters the listener that setupViews added, so the static session no longer
        // holds this view.
        PlaybackSession.listeners.remove(musicListener);
        Dialog dialog = this.activeDialog;
        this.activeDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException detached) {
                // The dialog's window is already gone.
            }
        }
        // Dropping the host callbacks and the fragment leaves nothing in the panel pointing back
        // at the host.
        this.onRequestAudioPermissionMic = null;
        this.onRequestAudioPermissionAudio = null;
        this.videoExport = null;
        this.videoConfig = null;
        this.adRequestListener = null;
        this.player = null;
        this.fragment = null;
    }

    /**
     * Starts a take (StartRecordCallback): with the microphone when withMic, once RECORD_AUDIO is
     * granted (asked through the host; setMicAllowed goes on from there).
     */
    public final void startRecording(boolean withMic) {
        if (isRecording) {
            return;
        }
        // Without the permission nothing starts: the take is remembered and the host is asked. If
        // no requester is set, the take waits until setMicAllowed(true).
        if (withMic && !hasMicPermission()) {
            startAfterMicPermission = true;
            if (onRequestAudioPermissionMic != null) {
                onRequestAudioPermissionMic.invoke();
            }
            return;
        }
        // A plain take has no overdub.
        beginTake(withMic, null);
    }

    private boolean hasMicPermission() {
        // The cached grant is checked first; otherwise the system's current grant decides, so a
        // permission given in settings also counts.
        return micAllowed || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    /** Starts the take: the taps, the music segments, the microphone and an overdub's replay. */
    private void beginTake(boolean withMic, PendingOverdub overdub) {
        // A running replay is stopped first; otherwise its taps would pass through onSyncTap into
        // the new take's buffer.
        if (isPlaybackActive) {
            stopPlayback();
        }
        // Every take-level field is reset, so nothing from the previous take or overdub carries
        // over into this one.
        recordWithMic = false;
        sharedAudioPath = null;
        earphoneRecording = false;
        takeName = null;
        if (withMic) {
            // The file name carries the wall-clock time in milliseconds, so each take writes a new
            // file in the app's files directory.
            File micFile = new File(getContext().getFilesDir(), "MIC_" + System.currentTimeMillis() + ".m4a");
            // A failed start only shows the toast; the take goes on with taps alone.
            recordWithMic = audioEngine.start(micFile);
            if (!recordWithMic) {
                setToast(getContext().getString(R.string.record_mic_failed));
            } else {
                // Headphones are checked only when the microphone really runs.
                earphoneRecording = isHeadsetConnected();
            }
        }
        // The buffer is cleared before the start time is taken and capture is switched on, so only
        // this take's taps are kept.
        recordingSync.buffer.clear();
        recordStartMs = SystemClock.elapsedRealtime();
        // The wall-clock start travels with the take as startedAtWall into drafts and saves.
        recordStartWall = System.currentTimeMillis();
        recordingSync.isActive = true;
        segmentTracker.start();
        isRecording = true;
        // buildRecording reads this to add the overdub's music; for a plain take it is null.
        currentPlayback = overdub;
        if (overdub != null) {
            // The recording overdubbed plays along: its audio (already started), taps and music.
            takeName = overdub.setName;
            sharedAudioPath = overdub.audioPath;
            // The take inherits the overdub's headphone flag, since that audio is reused rather
            // than recorded anew.
            earphoneRecording = overdub.isEarphoneRecording;
            replaySound = true;
            // isActive is already set, so every replayed tap is also recorded into this take
            // through onSyncTap; the end callback does nothing, and the take runs until it is
            // stopped.
            recordingSync.startPlayback(overdub.taps, () -> Unit.INSTANCE);
            musicPlayer.play(overdub.sharedTracks);
        }
        // This relies on setupViews, which creates btnStop and blinkManager.
        btnStop.setVisibility(View.VISIBLE);
        blinkManager.start();
        timerRunnable = new Runnable() {
            // ticks counts the runs of this take's own runnable; every take gets a fresh runnable
            // and a fresh counter.
            private int ticks;

            @Override
            public void run() {
                // A tick left over after the take ended does nothing and is not posted again.
                if (!isRecording) {
                    return;
                }
                long elapsed = SystemClock.elapsedRealtime() - recordStartMs;
                btnRecord.setText(getContext().getString(R.string.panel_recording_timer, RecordingViews.formatTime(elapsed)));
                // The take so far is kept as the draft every 5 s, for recovery after a crash.
                if (++ticks % 5 == 0) {
                    // A copy of the buffer is normalised against the current time, so the draft
                    // never holds the live list.
                    List taps = TapNormalizer.normalize(new ArrayList(recordingSync.buffer), SystemClock.elapsedRealtime());
                    if (recordWithMic) {
                        // With the microphone on, taps are moved onto the mic file's clock, as
                        // buildRecording expects.
                        taps = recordingSync.applyMicOffset(taps, audioEngine.micOffset);
                    }
                    cacheRecording(buildRecording(taps, mapSegments(new ArrayList(segmentTracker.segments))));
                }
                // The first run is immediate and each later one follows a second after, so ticks
                // 5, 10 and so on fall about 4 s, 9 s and so on into the take.
                handler.postDelayed(this, 1000L);
            }
        };
        handler.post(timerRunnable);
        applyTheme();
        // TRUE tells the host that a take is running.
        if (stateCallback != null) {
            stateCallback.invoke(Boolean.TRUE);
        }
    }

    /** A pad was hit (the drum screen's pad listener): kept with its time while a take runs. */
    public final void recordTap(int padIndex) {
        // Taps outside a take are dropped; times stay raw elapsedRealtime until buildRecording
        // turns them into offsets.
        if (recordingSync.isActive) {
            recordingSync.buffer.add(new RecordedTap(padIndex, SystemClock.elapsedRealtime(), null));
        }
    }

    /** A replayed tap: its pad sounds and flashes, and an overdub's take keeps it. */
    private void onSyncTap(RecordedTap tap) {
        FragmentTaiko host = this.fragment;
        // A tap marked OFF, in any letter case, is neither sounded nor recorded; without a host
        // fragment nothing happens.
        if (host == null || "OFF".equalsIgnoreCase(tap.getMetadata())) {
            return;
        }
        int pad = tap.getPadIndex();
        // An index outside taikoNames is not sounded, but it is still passed to TaskRunner3 and
        // recorded.
        if (replaySound && pad >= 0 && pad < host.taikoNames.length) {
            SoundPlayUtils.INSTANCE.play(host.instrumentKey, host.taikoNames[pad]);
        }
        new TaskRunner3(24, host, tap).run();
        // During an overdub take the replayed tap joins the new take's buffer; otherwise recordTap
        // ignores it.
        recordTap(pad);
    }

    private boolean isHeadsetConnected() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        // The first wired, USB or Bluetooth headset-type output found counts; speakers and other
        // outputs do not.
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            switch (device.getType()) {
                case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                case AudioDeviceInfo.TYPE_USB_HEADSET:
                case AudioDeviceInfo.TYPE_BLE_HEADSET:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * The taps' zero on the elapsedRealtime clock: the microphone's start (less the latency) when
     * the taps were moved onto the mic file's clock, else the take's start.
     */
    private long takeZeroMs() {
        // Example: a micOffset of 10 500 and a micLatency of 200 give 10 300; with no mic offset,
        // the take's own start is used.
        if (recordWithMic && audioEngine.micOffset > 0L) {
            return audioEngine.micOffset - recordingSync.micLatency;
        }
        return recordStartMs;
    }

    /**
     * The take that just ended (ControlPanelClickListener's stop). taps are normalised; without the
     * mic offset they are still on the elapsedRealtime clock and are counted from the take's start.
     * The take's running state (timer, stop button) ends here.
     */
    public final RecordingData buildRecording(List taps, List segments) {
        boolean onMicClock = recordWithMic && audioEngine.micOffset > 0L;
        ArrayList<RecordedTap> events = new ArrayList<>();
        for (Object item : taps) {
            RecordedTap tap = (RecordedTap) item;
            // Without the mic clock, a recordStartMs of 10 000 and a tap at 12 345 give 2 345 ms;
            // on the mic clock the normalised time is kept as it is.
            long at = onMicClock ? tap.getTimestamp() : tap.getTimestamp() - recordStartMs;
            // Negative times, such as a tap before the zero, are clamped to 0.
            events.add(new RecordedTap(tap.getPadIndex(), Math.max(0L, at), tap.getMetadata()));
        }
        ArrayList<RecordedMusicSegment> music = new ArrayList<>(segments);
        if (currentPlayback instanceof PendingOverdub) {
            // The overdubbed recording's music played from the take's start.
            music.addAll(shift(((PendingOverdub) currentPlayback).sharedTracks, recordStartMs - takeZeroMs()));
        }
        String audioPath = null;
        boolean audioShared = false;
        // The mic's own file wins. An overdub's audio is used only when there is none, and
        // audioShared then stops discardRecording from deleting it.
        if (recordWithMic && audioEngine.outputFile != null) {
            audioPath = audioEngine.outputFile.getAbsolutePath();
        } else if (sharedAudioPath != null) {
            audioPath = sharedAudioPath;
            audioShared = true;
        }
        // Only a caller that has already cleared isRecording ends the take's UI here; the timer's
        // draft builds leave everything running.
        if (!isRecording) {
            handler.removeCallbacks(timerRunnable);
            btnRecord.setText(R.string.panel_record);
            // A replay still running keeps the stop button.
            if (!isPlaybackActive) {
                btnStop.setVisibility(View.GONE);
            }
            applyTheme();
        }
        return new RecordingData(events, music, audioPath, earphoneRecording, audioShared, instrumentKey, takeName, recordStartWall);
    }

    /** The tracker's segments (counted from its start) moved onto the taps' clock. */
    public final List mapSegments(List segments) {
        // Example: a tracker that started at 10 050 with a zero of 10 000 moves every segment 50
        // ms later.
        return shift(segments, segmentTracker.segmentStartMs - takeZeroMs());
    }

    private static List<RecordedMusicSegment> shift(List segments, long byMs) {
        ArrayList<RecordedMusicSegment> out = new ArrayList<>();
        for (Object item : segments) {
            RecordedMusicSegment segment = (RecordedMusicSegment) item;
            long at = segment.getAtMs() + byMs;
            long end = segment.getEndMs() + byMs;
            long pos = segment.getPosMs();
            // Example: at -300 with pos 1 000 becomes at 0 with pos 1 300, while end only moves by
            // byMs.
            if (at < 0L) {
                // Music that began before the taps' zero starts at 0, further into its track.
                pos -= at;
                at = 0L;
            }
            // A segment that ends at or before the zero, or one with no length, is dropped.
            if (end > at) {
                out.add(new RecordedMusicSegment(at, end, pos, segment.getRawName(), segment.getUri(), segment.getTitle(), segment.getVolume()));
            }
        }
        return out;
    }

    /** Keeps take as the draft (recording_draft.json) until it is saved or discarded. */
    public final void cacheRecording(RecordingData take) {
        // The timer calls this on every fifth tick with the take so far.
        RecordingAutosave.writeDraft(getContext(), take.startedAtWall, take.name, take.audioPath, take.isEarphoneRecording, take.taps, take.segments, take.audioShared, take.setName);
    }

    /** Saves take under title (null or blank: its own or a dated name); the toast tells the result. */
    public final void saveRecording(RecordingData take, String title) {
        // Example: "  Song " is saved as "Song"; a blank title falls back to take.name, which may
        // be null.
        String name = title == null || title.trim().isEmpty() ? take.name : title.trim();
        Context context = getContext();
        RecordingAutosave.saveRecording(context, take.setName, name, take.startedAtWall, take.segments, take.taps, take.isEarphoneRecording, take.audioShared, take.audioPath, new Dispatcher(context, 13));
        // This is an identity check: only the very take last offered is forgotten.
        if (lastRecording == take) {
            lastRecording = null;
        }
    }

    /** Throws take away: its draft and its own microphone file go. */
    public final void discardRecording(RecordingData take) {
        Context context = getContext();
        RecordingAutosave.startAutosave(context);
        // An overdub's shared audio belongs to the other recording and is kept.
        if (!take.audioShared) {
            RecordingAutosave.deleteRecording(context, take.audioPath);
        }
        if (lastRecording == take) {
            lastRecording = null;
        }
    }

    /** Stops a replay (recordings button while one runs, or a new take). */
    public final void stopPlayback() {
        // Taps, music and audio are stopped even when no replay is flagged, so stray parts end as
        // well.
        recordingSync.reset(true);
        musicPlayer.stop();
        if (audioEngine != null) {
            audioEngine.stop();
        }
        if (!isPlaybackActive) {
            return;
        }
        isPlaybackActive = false;
        // During a take the stop button and its blinking stay, because the take still uses them.
        if (!isRecording) {
            blinkManager.stop();
            btnStop.setVisibility(View.GONE);
        }
        if (fragment != null) {
            fragment.setActive(false);
        }
        applyTheme();
        // The field is taken and cleared before the call, so onEnd runs once even if it starts
        // another replay.
        Function0 onEnd = playbackOnEnd;
        playbackOnEnd = null;
        if (onEnd != null) {
            onEnd.invoke();
        }
    }

    /**
     * Replays entity: its taps on their pads, its music and its recorded audio together; onStart
     * runs as it starts, onEnd once all parts have ended (TaskDispatcher kind 8, then TaskRunner3
     * kind 27). mask is Kotlin's default-argument mask; both callbacks may be null.
     */
    public static void playRecording(InstrumentControlPanel panel, RecordingEntity entity, Function0 onStart, Function0 onEnd, int mask) {
        // The trim start is consumed before any early return, so it never carries over to a later
        // replay.
        int audioStartMs = panel.replayAudioStartMs;
        panel.replayAudioStartMs = 0;
        if (panel.isRecording) {
            return;
        }
        // An earlier replay is stopped first, so its onEnd runs before this replay's callback is
        // stored.
        panel.stopPlayback();
        List<RecordedTap> taps;
        try {
            // Bad JSON gives an empty tap list, because Gson's syntax errors are RuntimeExceptions
            // and null or empty input makes Gson return null.
            taps = new Gson().fromJson(entity.eventsJson, new NoteListType().getType());
        } catch (RuntimeException e) {
            taps = null;
        }
        if (taps == null) {
            taps = new ArrayList<>();
        }
        List segments = RecordedMusicJson.parseSegments(entity.musicJson);
        // An audio file that no longer exists counts as no audio, and the replay goes on with taps
        // and music.
        String audioPath = entity.audioPath != null && new File(entity.audioPath).exists() ? entity.audioPath : null;
        // Audio recorded without headphones already has the drums in it.
        panel.replaySound = audioPath == null || entity.isEarphoneRecording;
        panel.isPlaybackActive = true;
        panel.playbackOnEnd = onEnd;
        panel.btnStop.setVisibility(View.VISIBLE);
        panel.blinkManager.start();
        if (panel.fragment != null) {
            panel.fragment.setActive(true);
        }
        panel.applyTheme();
        // The count lives in a mutable box so that startParts can raise it after partDone has been
        // built.
        Ref.IntRef parts = new Ref.IntRef();
        // The taps are one part and the audio adds another; music, if any, adds one more below.
        parts.element = audioPath != null ? 2 : 1;
        TaskDispatcher partDone = new TaskDispatcher(parts, panel, () -> {
            panel.isPlaybackActive = false;
            panel.musicPlayer.stop();
            panel.applyTheme();
            // It reads the field instead of onEnd, so a replay already ended by stopPlayback,
            // which cleared the field, is not ended twice.
            Function0 end = panel.playbackOnEnd;
            panel.playbackOnEnd = null;
            if (end != null) {
                end.invoke();
            }
            return Unit.INSTANCE;
        });
        List<RecordedTap> replayTaps = taps;
        Ref.BooleanRef musicPart = new Ref.BooleanRef();
        // startParts runs either at once, when there is no audio, or when the audio begins, so
        // taps and music line up with it.
        Function0 startParts = () -> {
            if (onStart != null) {
                onStart.invoke();
            }
            // Music, when the take has any, is a part of its own: the playback ends after its last segment too.
            new RecordingTask(segments, musicPart, panel, partDone, 4).invoke();
            if (musicPart.element) {
                parts.element++;
            }
            // partDone is the taps' end callback, which makes the taps one part.
            panel.recordingSync.startPlayback(replayTaps, partDone);
            return Unit.INSTANCE;
        };
        if (audioPath == null) {
            startParts.invoke();
        } else {
            // The taps and the music start once the audio plays; if it fails they play without it.
            boolean[] started = new boolean[1];
            Function0 onAudioStarted = () -> {
                started[0] = true;
                return startParts.invoke();
            };
            Function0 onAudioEnded = () -> {
                // If the audio ends before it ever started, the other parts still start here, so
                // every counted part can report.
                if (!started[0]) {
                    onAudioStarted.invoke();
                }
                return partDone.invoke();
            };
            // The player task runs on the audio engine's own handler; an audioStartMs of 30 000
            // starts the audio 30 s in.
            panel.audioEngine.handler.post(new AudioPlayerTask(panel.audioEngine, onAudioEnded, audioPath, System.currentTimeMillis(), audioStartMs, onAudioStarted));
        }
    }

    /** Starts the take of an overdub once its tracks and audio are ready (TaskDispatcher kind 7). */
    public final void finishLoad(LoadCallback callback) {
        // Only the overdub still pending starts. A stale load, one cancelled by resetTimer (which
        // nulls pendingOverdub), or one arriving during a take is ignored.
        if (callback != pendingOverdub || isRecording) {
            return;
        }
        pendingOverdub = null;
        // No microphone is used; the overdub's audio, already playing, is reused.
        beginTake(false, (PendingOverdub) callback);
    }

    /** Something waiting for the audio engine (TaskDispatcher kind 7 hands it to finishLoad). */
    public interface LoadCallback {
    }

    /** An overdub loaded from a recording (OverdubLoader): what plays along and the take's name. */
    public static final class PendingOverdub implements LoadCallback {
        public final List<RecordedTap> taps;
        /**
         * The overdubbed recording's music, which buildRecording adds to the take.
         */
        public final List<RecordedMusicSegment> sharedTracks;
        /**
         * This becomes the take's shared audio, so discarding the take leaves it in place.
         */
        public final String audioPath;
        public final boolean isEarphoneRecording;
        /**
         * beginTake takes this as takeName, the default save name.
         */
        public final String setName;

        public PendingOverdub(List<RecordedTap> taps, List<RecordedMusicSegment> sharedTracks, String audioPath, boolean isEarphoneRecording, String setName) {
            this.taps = taps;
            this.sharedTracks = sharedTracks;
            this.audioPath = audioPath;
            this.isEarphoneRecording = isEarphoneRecording;
            this.setName = setName;
        }
    }

    /** A finished take: taps and music on one clock (ms from its start), and its audio. */
    public static final class RecordingData {
        /**
         * Times are in ms from the take's zero and are never negative.
         */
        public final List<RecordedTap> taps;
        public final List<RecordedMusicSegment> segments;
        /** The microphone file, or the overdubbed recording's audio (audioShared); may be null. */
        public final String audioPath;
        public final boolean isEarphoneRecording;
        /**
         * True when audioPath belongs to another recording; discardRecording then leaves the file
         * in place.
         */
        public final boolean audioShared;
        /** The instrument the take was played on. */
        public final String setName;
        /** The name saved without a typed title; null gives a dated one. */
        public final String name;
        /**
         * The take's wall-clock start, from recordStartWall.
         */
        public final long startedAtWall;

        public RecordingData(List<RecordedTap> taps, List<RecordedMusicSegment> segments, String audioPath, boolean isEarphoneRecording, boolean audioShared, String setName, String name, long startedAtWall) {
            this.taps = taps;
            this.segments = segments;
            this.audioPath = audioPath;
            this.isEarphoneRecording = isEarphoneRecording;
            this.audioShared = audioShared;
            this.setName = setName;
            this.name = name;
            this.startedAtWall = startedAtWall;
        }
    }

    private int dp(float value) {
        // The result is rounded to the nearest pixel: 4 dp at density 2.625 is 10.5, which rounds
        // to 11.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
