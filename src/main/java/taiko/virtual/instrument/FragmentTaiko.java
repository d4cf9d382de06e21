/*
 * Builds and runs the taiko drum screen. onCreateView inflates the binding, and onViewCreated then
 * starts the audio engine, observes the view model, reads the saved volume and background colour
 * from the "recordingWidget" preferences, themes and binds the control panel, and hooks up pad
 * hits and cover-image selection. While the view exists, the fragment publishes itself in
 * InstrumentFragmentHolder and leaves a listener in ImageSelection; onDestroy and onDestroyView
 * clear them. The inherited preferences field is registered for changes in onViewCreated and
 * onResume, and unregistered in onPause and onDestroyView, so a new background colour repaints
 * only while the screen is in front. Most view steps check the binding for null, because it exists
 * only between onCreateView and onDestroyView.
 */
package taiko.virtual.instrument;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import sound.recorder.widget.recording.InstrumentControlPanel;
import sound.recorder.widget.recording.RecordingAutosave;
import sound.recorder.widget.recording.RecoverDraftTask;

import unnamed.ActivityHolder;
import unnamed.AudioEngine;
import unnamed.BaseFragment;
import unnamed.FragmentClickListener;
import unnamed.FragmentTaikoBinding;
import unnamed.ImageClickListener;
import unnamed.ImageSelection;
import unnamed.InstrumentFragmentHolder;
import unnamed.MultiCallbackHandler;
import unnamed.PanelColors;
import unnamed.PlaybackSession;
import unnamed.PreferenceHelper;
import unnamed.StatusObserverFunction;
import unnamed.TaikoActionCallback;
import unnamed.TaikoAdRequestListener;
import unnamed.TaikoBackPressedCallback;
import unnamed.TaikoFunction;
import unnamed.TaikoImageListener;
import unnamed.VideoExportOptions;

public final class FragmentTaiko extends BaseFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final int STABLE;

    /**
     * Set in the constructor because AndroidX accepts registerForActivityResult only before the
     * fragment is created; results go to a MultiCallbackHandler built with this fragment.
     */
    public final ActivityResultLauncher resultLauncher;
    /**
     * Handed to the control panel as its instrumentKey when onViewCreated wires the panel.
     */
    public final String instrumentKey;
    public final String[] taikoNames;
    /**
     * Null before onCreateView and after onDestroyView; later callbacks test it and skip their
     * view work when it is null.
     */
    public FragmentTaikoBinding binding;
    /**
     * Starts at 1.0 and is replaced by the saved "volumeAudio" value; onViewCreated and
     * applyVolume push it to SoundPlayUtils.
     */
    public float volume;
    /**
     * Holds the opposite of the last setActive argument, so it starts true and stays true after
     * onDestroyView's setActive(false).
     */
    public boolean playable;

    static {
        STABLE = 0;
        new Companion(null);
    }

    public FragmentTaiko() {
        this.instrumentKey = "taiko";
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MultiCallbackHandler(this, 17));
        this.taikoNames = new String[]{"taiko1", "taiko2", "taiko3", "taiko4", "taiko5", "taiko6", "taiko7", "taiko8"};
        this.volume = 1.0F;
        this.playable = true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept so later lifecycle methods can reach the control panel, pads,
        // background and cover image.
        FragmentTaikoBinding inflatedBinding = FragmentTaikoBinding.inflate(inflater, container);
        this.binding = inflatedBinding;
        return inflatedBinding.root;
    }

    @Override
    public final void onDestroy() {
        // Clears the reference published at the end of onViewCreated, so the holder does not keep
        // pointing at a destroyed fragment.
        InstrumentFragmentHolder.fragment = null;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        setActive(false);
        FragmentTaikoBinding currentBinding = this.binding;
        if (currentBinding != null) {
            InstrumentControlPanel instrumentControlPanel = currentBinding.controlPanel;
            if (instrumentControlPanel != null) {
                // The ad listener is detached before release, so the panel no longer calls into
                // this fragment while it shuts down.
                instrumentControlPanel.setAdRequestListener(null);
                instrumentControlPanel.release();
            }
        }
        // This static listener captures this fragment and its cover ImageView; clearing it stops
        // image picks from reaching a view that is going away.
        ImageSelection.listener = null;
        PlaybackSession.stop();
        // onPause has normally unregistered already, and unregistering a listener that is not
        // registered does nothing.
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
        // Pairs with AudioEngine.init in onViewCreated; a view created again initialises the
        // engine again.
        AudioEngine.release();
        // Nulled last, after the teardown that still reads it, so late preference callbacks find
        // no binding and skip.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops background-colour updates while the screen is not in front; onResume registers
        // again.
        SharedPreferences sharedPreferences = preferences;
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = preferences;
        // On the first resume onViewCreated has already registered, and SharedPreferences keeps a
        // given listener only once, so nothing is doubled. The field stays null if the preference
        // setup in onViewCreated failed.
        if (sharedPreferences != null) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // With no host activity or context nothing is wired at all: no engine, no listeners, no
        // holder entry.
        if (getActivity() == null || getContext() == null) {
            return;
        }
        Activity activity = getActivity();
        if (activity != null) {
            // Volume keys control the media stream
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        }
        try {
            // The engine is started before the observers; if any of these three steps throws, the
            // rest are skipped and the message is shown.
            AudioEngine.init(requireContext());
            // Each function is wrapped in an Observer tied to the view lifecycle, so LiveData
            // drops it when the view is destroyed.
            getViewModel().statusData.observe(getViewLifecycleOwner(), new Observer(new StatusObserverFunction(0)));
            getViewModel().eventData.observe(getViewLifecycleOwner(), new Observer(new TaikoFunction(this, 0)));
        } catch (Exception e) {
            showError(String.valueOf(e.getMessage()));
        }
        FragmentTaikoBinding menuBinding = this.binding;
        if (menuBinding != null) {
            View menuButton = menuBinding.menuButton;
            if (menuButton != null) {
                menuButton.setOnClickListener(new FragmentClickListener(this, 4));
            }
        }
        // Tied to the view lifecycle owner, so the callback is removed when the view goes and is
        // not stacked again when the view is recreated.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new TaikoBackPressedCallback(this));
        try {
            PreferenceHelper preferenceHelper = new PreferenceHelper(requireContext());
            SharedPreferences sharedPreferences = preferenceHelper.context.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE);
            preferences = sharedPreferences;
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
            SharedPreferences sharedPreferences2 = preferences;
            // Falls back to 1.0 when the key has never been saved.
            this.volume = sharedPreferences2 != null ? sharedPreferences2.getFloat("volumeAudio", 1.0f) : 1.0f;
            getViewModel();
            SoundPlayUtils.INSTANCE.setVolume(this.volume);
        } catch (Exception e2) {
            showError(String.valueOf(e2.getMessage()));
        }
        new PreferenceHelper(requireActivity());
        // Apply the saved background color, if one was chosen
        if (PreferenceHelper.shared.getPreferences().getInt("backgroundColor", -1) != -1) {
            FragmentTaikoBinding backgroundBinding = this.binding;
            if (backgroundBinding != null) {
                View backgroundView = backgroundBinding.backgroundView;
                if (backgroundView != null) {
                    PreferenceHelper preferenceHelper2 = new PreferenceHelper(requireContext());
                    SharedPreferences sharedPreferences3 = preferenceHelper2.context.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE);
                    // The colour is read back from the same "recordingWidget" file, with -1 as the
                    // default.
                    backgroundView.setBackgroundColor(sharedPreferences3.getInt("backgroundColor", -1));
                }
            }
        }
        try {
            FragmentTaikoBinding imageBinding = this.binding;
            // Passes null when there is no binding; anything loadImage throws is shown as an error
            // instead of stopping the setup.
            loadImage(imageBinding != null ? imageBinding.coverImage : null);
        } catch (Exception e3) {
            showError(String.valueOf(e3.getMessage()));
        }
        // Published only after the views are set up; onDestroy clears it.
        InstrumentFragmentHolder.fragment = this;
        GameActivity gameActivity = ActivityHolder.activity;
        if (gameActivity != null) {
            // Always asked for; GameActivity.loadBannerAd itself skips the banner when the
            // activity reports premium.
            gameActivity.loadBannerAd(gameActivity.isPremium());
        }
        // The interstitial is asked for only when the view model is not premium, and it is passed
        // the activity's own premium flag.
        if (!getViewModel().isPremium()) {
            GameActivity gameActivity2 = ActivityHolder.activity;
            if (gameActivity2 != null) {
                gameActivity2.loadInterstitial(gameActivity2.isPremium());
            }
        }
        FragmentTaikoBinding panelBinding = this.binding;
        if (panelBinding != null) {
            InstrumentControlPanel instrumentControlPanel = panelBinding.controlPanel;
            // The panel's microphone and audio permission requests are routed back into this
            // fragment.
            instrumentControlPanel.setOnRequestAudioPermissionMic(new TaikoActionCallback(this, 0));
            instrumentControlPanel.setOnRequestAudioPermissionAudio(new TaikoActionCallback(this, 1));
            // The theme is only built here; it is assigned to the panel below, before setupViews
            // and applyTheme are called.
            PanelColors panelColors = new PanelColors(
                    Color.parseColor("#FFE9C8"),
                    Color.parseColor("#240808"),
                    Color.parseColor("#3B1010"),
                    Color.parseColor("#6B1A1A"),
                    Color.parseColor("#C9A25B"),
                    0,
                    0.0F,
                    null,
                    new int[]{Color.parseColor("#5A1818"), Color.parseColor("#2A0A0A")},
                    new int[]{Color.parseColor("#8A2A2A"), Color.parseColor("#5A1818")},
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    null,
                    null,
                    6368,
                    null
            );
            // The export options carry the app name string and a callback into this fragment.
            instrumentControlPanel.setVideoExport(new VideoExportOptions(new TaikoActionCallback(this, 2), null, getString(R.string.app_name), null, null, true, 26, null));
            String instrumentKey = this.instrumentKey;
            // Key, theme, fragment and orientation are all set before setupViews and applyTheme,
            // so those calls run with the taiko values in place.
            instrumentControlPanel.instrumentKey = instrumentKey;
            instrumentControlPanel.theme = panelColors;
            instrumentControlPanel.fragment = this;
            instrumentControlPanel.setOrientation(LinearLayout.VERTICAL);
            instrumentControlPanel.setupViews();
            instrumentControlPanel.applyTheme();
            Context context = instrumentControlPanel.getContext();
            // The application context is captured, so the recovery task holds no reference to the
            // activity.
            Context applicationContext = context.getApplicationContext();
            // Restore an unfinished recording in the background
            BuildersKt.launch(RecordingAutosave.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RecoverDraftTask(applicationContext).recover(continuation));
            instrumentControlPanel.setVolumeButtonVisible(true);
            instrumentControlPanel.setNoteButtonVisible(false);
            instrumentControlPanel.setAdRequestListener(new TaikoAdRequestListener(this));
            // Binds the panel to the view model's premium flag, current index and player as they
            // are at this moment.
            instrumentControlPanel.bindState(getViewModel().isPremium(), getViewModel().currentIndex, getViewModel().player);
        }

        FragmentTaikoBinding padBinding = this.binding;
        if (padBinding != null) {
            TaikoView taikoView = padBinding.taikoView;
            if (taikoView != null) {
                // Each pad hit on the drum view is passed to a TaikoFunction that holds this
                // fragment.
                taikoView.setOnPadHit(new TaikoFunction(this, 1));
            }
        }
        FragmentTaikoBinding coverBinding = this.binding;
        ImageView imageView = coverBinding != null ? coverBinding.coverImage : null;
        // May capture a null ImageView when there is no binding; onDestroyView clears this static
        // listener.
        ImageSelection.listener = new TaikoImageListener(this, imageView);
        if (imageView != null) {
            imageView.setOnClickListener(new ImageClickListener(0));
        }
    }

    /**
     * Stores the inverse: setActive(true) makes the pads unplayable, and setActive(false) makes
     * them playable.
     */
    public final void setActive(boolean z) {
        this.playable = !z;
    }

    /** Pushes this screen's instrument volume to the sound engine the pads play through. */
    public final void applyVolume() {
        // Uses the stored field and does not read the preference again.
        SoundPlayUtils.INSTANCE.setVolume(this.volume);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Reacts only to "backgroundColor"; other keys, "volumeAudio" included, are ignored here.
        // Intrinsics.areEqual also accepts the null key that some Android versions send after
        // clear().
        if (Intrinsics.areEqual(key, "backgroundColor")) {
            FragmentTaikoBinding currentBinding = this.binding;
            if (currentBinding != null) {
                View backgroundView = currentBinding.backgroundView;
                if (backgroundView != null) {
                    PreferenceHelper preferenceHelper = new PreferenceHelper(requireContext());
                    SharedPreferences sharedPreferences = preferenceHelper.context.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE);
                    backgroundView.setBackgroundColor(sharedPreferences.getInt("backgroundColor", -1));
                }
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
