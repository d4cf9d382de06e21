package sound.recorder.widget.recording;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;

import taiko.virtual.instrument.FragmentTaiko;
import taiko.virtual.instrument.R;

import unnamed.ControlPanelClickListener;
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

    public String instrumentKey = "";
    public PanelColors theme;
    public FragmentTaiko fragment;

    public boolean isMusicPlaying;
    public boolean isRecording;
    public boolean recordWithMic;
    public boolean isPlaybackActive;
    /** Set once RECORD_AUDIO is granted (MultiCallbackHandler kind 17). */
    public boolean micAllowed;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The recording timer's tick; resetTimer() cancels it. */
    public Runnable timerRunnable;
    /** The music or replay running under a recording, if any. */
    public Object currentPlayback;
    /** The dialog the panel has open (a list, or the save/start dialog). */
    public Dialog activeDialog;
    /** How often stop-all was pressed. */
    public int stopCount;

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

    public Function0 onRequestAudioPermissionMic;
    public Function0 onRequestAudioPermissionAudio;
    public VideoExportOptions videoExport;
    public TaikoAdRequestListener adRequestListener;

    public InstrumentControlPanel(Context context) {
        this(context, null);
    }

    public InstrumentControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnRequestAudioPermissionMic(Function0 callback) {
        this.onRequestAudioPermissionMic = callback;
    }

    public final void setOnRequestAudioPermissionAudio(Function0 callback) {
        this.onRequestAudioPermissionAudio = callback;
    }

    public final void setVideoExport(VideoExportOptions options) {
        this.videoExport = options;
    }

    public final void setAdRequestListener(TaikoAdRequestListener listener) {
        this.adRequestListener = listener;
    }

    public final void setMicAllowed(boolean allowed) {
        this.micAllowed = allowed;
    }

    /** Builds the six buttons, each handled by ControlPanelClickListener with its action. */
    public final void setupViews() {
        removeAllViews();
        setGravity(Gravity.CENTER_HORIZONTAL);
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
    }

    private TextView addButton(int labelRes, int action) {
        TextView button = new TextView(getContext());
        button.setText(labelRes);
        button.setContentDescription(getContext().getString(labelRes));
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0F);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setMaxLines(2);
        button.setPadding(dp(4), dp(6), dp(4), dp(6));
        button.setMinHeight(dp(40));
        button.setClickable(true);
        button.setFocusable(true);
        button.setOnClickListener(new ControlPanelClickListener(this, action));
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
        float radius = dp(colors.cornerRadiusDp);
        GradientDrawable panelBackground = colors.panelGradient != null
                ? new GradientDrawable(colors.gradientOrientation, colors.panelGradient)
                : new GradientDrawable();
        if (colors.panelGradient == null) {
            panelBackground.setColor(colors.backgroundColor);
        }
        panelBackground.setCornerRadius(radius);
        panelBackground.setStroke(dp(1), colors.surfaceColor);
        setBackground(panelBackground);
        int recording = colors.recordingColor != null ? colors.recordingColor : 0xFFD32F2F;
        int stop = colors.stopColor != null ? colors.stopColor : colors.accentColor;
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
        if (solid == null && colors.buttonGradient != null) {
            background = new GradientDrawable(colors.gradientOrientation, colors.buttonGradient);
        } else {
            background = new GradientDrawable();
            background.setColor(solid != null ? solid : colors.buttonColor);
        }
        background.setCornerRadius(radius);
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
        if (btnVolume != null) {
            btnVolume.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setNoteButtonVisible(boolean visible) {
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
        NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Stops the background music (music button while music plays). */
    public final void stopMusic() {
        PlaybackSession.stop();
        this.player = null;
        this.currentIndex = -1;
        this.isMusicPlaying = false;
        applyTheme();
    }

    public final void resetTimer() {
        if (timerRunnable != null) {
            handler.removeCallbacks(timerRunnable);
        }
    }

    /**
     * Called when the host's view goes away: closes the panel's dialog, stops its timers and drops
     * every callback into the host.
     */
    public final void release() {
        handler.removeCallbacksAndMessages(null);
        Dialog dialog = this.activeDialog;
        this.activeDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException detached) {
                // The dialog's window is already gone.
            }
        }
        this.onRequestAudioPermissionMic = null;
        this.onRequestAudioPermissionAudio = null;
        this.videoExport = null;
        this.adRequestListener = null;
        this.player = null;
        this.fragment = null;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
