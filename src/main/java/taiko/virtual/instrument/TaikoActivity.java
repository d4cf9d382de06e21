/*
 * Runs the drum-pad screen, where eight image views each get a DrumTouchListener with indices 0 to
 * 7 and play samples held in a SoundPool. The pool is rebuilt in every onResume and released when
 * back finishes the screen. onCreate checks every required view and passes the found ones to a
 * TaikoActivityBinding. setupScreen then registers this activity as the static listener on
 * RecorderState, MusicState and PreferenceHelper, prepares the stop icon's rotation, starts banner
 * loading, and applies the stored background colour and animation flag. Changes to
 * "backgroundColor" and "animation" update the screen live while it is resumed. A back press first
 * closes an open file list or viewer fragment before finishing.
 */
package taiko.virtual.instrument;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;

import tasks.BannerLoadTask;

import androidx.viewbinding.ViewBindings;

import callbacks.FileCallback;
import callbacks.MusicCallback;
import callbacks.RecordCallback;

import files.FileState;

import layouts.TaikoActivityBinding;

import music.MusicState;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import fragments.FileListFragment;
import fragments.FileViewerFragment;

import unnamed.PreferenceHelper;

import unnamed.BaseActivity;
import base.DrumTouchListener;
import unnamed.RotationAnimationListener;

import kotlin.jvm.internal.Intrinsics;

import recorder.RecorderState;

import sound.recorder.widget.util.MusicAnimationView;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TaikoActivity extends BaseActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        RecordCallback, MusicCallback, FileCallback {
    /**
     * Set once in onCreate after all views are found; setupScreen and the listeners read views
     * through it.
     */
    public TaikoActivityBinding binding;
    /**
     * Set to this in setupScreen and used as the Context for SoundPool.load in onResume. onCreate
     * runs before onResume, so it is set by then.
     */
    public TaikoActivity activity;
    /**
     * Recreated in each onResume and released either there or on the final back press, after which
     * it is null.
     */
    public SoundPool soundPool;
    /**
     * Sample ids returned by SoundPool.load are valid only for the pool that produced them, so
     * each onResume replaces all eight ids together.
     */
    public Integer fuchiSoundId;
    public Integer fuchiAltSoundId;
    public Integer suSoundId;
    public Integer shimeSoundId;
    public Integer odaikoMediumSoundId;
    public Integer okedoSoundId;
    public Integer odaikoLoud3SoundId;
    public Integer odaikoLoudSoundId;

    /**
     * Builds a new PreferenceHelper on every call and reads the "recordingWidget" file through its
     * context field, the same file the splash screen fills.
     */
    public SharedPreferences getWidgetPreferences() {
        return new PreferenceHelper(this).context.getSharedPreferences("recordingWidget", Context.MODE_PRIVATE);
    }

    /**
     * Any exception from the view calls is logged and swallowed, so callers never see a failure
     * here.
     */
    public void hideStopButton() {
        try {
            binding.ivStop.clearAnimation();
            // The stop button also gives up its layout space.
            binding.ivStop.setVisibility(View.GONE);
        } catch (Exception e) {
            logMessage(String.valueOf(e.getMessage()));
        }
    }

    /**
     * A back press removes whichever file fragment sits in fragmentFileViewer. Only when neither
     * kind is there does the activity clear the shared listeners, release the sounds and finish
     * with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        try {
            // A null result or any other fragment type falls through to the finishing branch.
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentFileViewer);
            if (fragment instanceof FileListFragment) {
                FragmentActivity fragmentActivity = ((FileListFragment)fragment).getActivity();
                if (fragmentActivity != null) {
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        // commit() only schedules the removal; the fragment disappears once the
                        // fragment manager runs the transaction.
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(fragment);
                        transaction.commit();
                    }
                }
            } else if (fragment instanceof FileViewerFragment) {
                FragmentActivity fragmentActivity = ((FileViewerFragment)fragment).getActivity();
                if (fragmentActivity != null) {
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.remove(fragment);
                        transaction.commit();
                    }
                }
            } else {
                // The static listeners are cleared before finishing so the shared state holders
                // stop calling back into this activity.
                RecorderState.listener = null;
                PreferenceHelper.listener = null;
                MusicState.listener = null;
                FileState.listener = null;
                Intent intent = new Intent();
                SoundPool soundPool = this.soundPool;
                if (soundPool != null) {
                    soundPool.release();
                }
                // Nulling the field after release lets onResume see that no live pool remains.
                this.soundPool = null;
                // The empty intent only carries RESULT_OK back to the caller.
                setResult(RESULT_OK, intent);
                finish();
            }
        } catch (Exception e) {
            // Any failure during back handling is shown as an error instead of propagating.
            showError(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.taiko_activity, null, false);
        // Each required view is looked up in turn; a missing one ends in the exception below
        int missingId = R.id.bannerID;
        // missingId is updated before each lookup to name the view about to be checked, so the
        // message reports the first one missing.
        FrameLayout bannerLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.bannerID);
        if (bannerLayout != null) {
            missingId = R.id.btn1;
            ImageView btn1 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn1);
            if (btn1 != null) {
                missingId = R.id.btn2;
                ImageView btn2 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn2);
                if (btn2 != null) {
                    missingId = R.id.btn3;
                    ImageView btn3 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn3);
                    if (btn3 != null) {
                        missingId = R.id.btn4;
                        ImageView btn4 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn4);
                        if (btn4 != null) {
                            missingId = R.id.btn5;
                            ImageView btn5 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn5);
                            if (btn5 != null) {
                                missingId = R.id.btn6;
                                ImageView btn6 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn6);
                                if (btn6 != null) {
                                    missingId = R.id.btn7;
                                    ImageView btn7 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn7);
                                    if (btn7 != null) {
                                        missingId = R.id.btn8;
                                        ImageView btn8 = (ImageView) ViewBindings.findChildViewById(view, R.id.btn8);
                                        if (btn8 != null) {
                                            missingId = R.id.fragmentFileViewer;
                                            FragmentContainerView fragmentFileViewer = (FragmentContainerView) ViewBindings.findChildViewById(view,
                                                    R.id.fragmentFileViewer);
                                            if (fragmentFileViewer != null) {
                                                missingId = R.id.ivStop;
                                                ImageView ivStop = (ImageView) ViewBindings.findChildViewById(view, R.id.ivStop);
                                                if (ivStop != null) {
                                                    RelativeLayout root = (RelativeLayout) view;
                                                    // ll1, ll2 and recordView are checked only for
                                                    // presence; they are not passed into the binding.
                                                    if (ViewBindings.findChildViewById(view, R.id.ll1) != null) {
                                                        if (ViewBindings.findChildViewById(view, R.id.ll2) != null) {
                                                            MusicAnimationView musicView = (MusicAnimationView) ViewBindings.findChildViewById(view,
                                                                    R.id.musicView);
                                                            if (musicView != null) {
                                                                RelativeLayout progressCustom = (RelativeLayout) ViewBindings.findChildViewById(view,
                                                                        R.id.progressCustom);
                                                                if (progressCustom != null) {
                                                                    if (ViewBindings.findChildViewById(view,
                                                                            R.id.recordView) != null) {
                                                                        binding = new TaikoActivityBinding(root,
                                                                                bannerLayout, btn1, btn2, btn3, btn4,
                                                                                btn5, btn6, btn7, btn8,
                                                                                fragmentFileViewer, ivStop, root,
                                                                                musicView, progressCustom);
                                                                        // setupScreen must run after the binding is
                                                                        // assigned, because it reads views through binding.
                                                                        setContentView(root);
                                                                        setupScreen();
                                                                        return;
                                                                    }
                                                                    // Reached when progressCustom exists but recordView
                                                                    // does not. Each else branch below sets missingId
                                                                    // the same way for its own view.
                                                                    missingId = R.id.recordView;
                                                                } else {
                                                                    missingId = R.id.progressCustom;
                                                                }
                                                            } else {
                                                                missingId = R.id.musicView;
                                                            }
                                                        } else {
                                                            missingId = R.id.ll2;
                                                        }
                                                    } else {
                                                        missingId = R.id.ll1;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs once from onCreate after the binding is set. Beyond view setup, it schedules
     * DelayedScreenTask 21 after 6000 ms and launches BannerLoadTask with the banner container on
     * the main dispatcher.
     */
    private void setupScreen() {
        // activity must be set before onResume loads sounds with it as the Context.
        activity = this;
        // preferences is an inherited field. onResume registers this same listener on it again,
        // and onPause unregisters it.
        preferences = new PreferenceHelper(this).getPreferences();
        preferences.registerOnSharedPreferenceChangeListener(this);
        new PreferenceHelper(this);
        // The animation flag defaults to false, so without a stored value musicView is INVISIBLE
        // but keeps its layout space.
        if (PreferenceHelper.shared.getPreferences().getBoolean("animation", false)) {
            binding.musicView.setVisibility(View.VISIBLE);
        } else {
            binding.musicView.setVisibility(View.INVISIBLE);
        }
        // The posted task holds a reference to this activity until it runs 6000 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedScreenTask(21,
                this), 6000L);
        FrameLayout bannerID = binding.bannerID;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The scope is created on the main dispatcher and not kept, so banner loading is not tied
        // to this activity's lifetime.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BannerLoadTask(this, bannerID, null, null));
        // These static fields point back at this activity until onBackPressed clears them.
        RecorderState.listener = this;
        MusicState.listener = this;
        PreferenceHelper.listener = this;
        try {
            // A failure while loading or configuring the rotation is caught below and only logged,
            // so the colour and touch setup still run.
            this.panAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            Animation mPanAnim = this.panAnimation;
            if (mPanAnim != null) {
                mPanAnim.setInterpolator(linearInterpolator);
            }
            Animation panAnimation = this.panAnimation;
            if (panAnimation != null) {
                panAnimation.setStartTime(0L);
            }

            // animationRotate, mPanAnim and panAnimation all refer to the same panAnimation
            // object, so the interpolator ends up set on it twice.
            Animation animationRotate = this.panAnimation;

            Unit result = null;

            if (animationRotate != null) {
                animationRotate.setInterpolator(linearInterpolator);
                animationRotate.setAnimationListener(new RotationAnimationListener(binding.ivStop));
                result = Unit.INSTANCE;
            }

            // result stays null only when the rotation animation was not loaded, which prints the
            // message below.
            if (result == null) {
                System.out.println("Error: mPanAnim is null");
            }
        } catch (Exception e) {
            logMessage(String.valueOf(e.getMessage()));
        }
        new PreferenceHelper(this);
        // -1 is the "not set" value, and it is also the int for opaque white (0xFFFFFFFF). A
        // stored white therefore counts as unset and is not applied here.
        if (PreferenceHelper.shared.getPreferences().getInt("backgroundColor", -1) != -1) {
            binding.rootLayout.setBackgroundColor(getWidgetPreferences().getInt("backgroundColor", -1));
        }
        // btn1 maps to index 0 and so on up to btn8 at 7, so reordering the views means changing
        // these indices together.
        binding.btn1.setOnTouchListener(new DrumTouchListener(0, this));

        binding.btn2.setOnTouchListener(new DrumTouchListener(1, this));

        binding.btn3.setOnTouchListener(new DrumTouchListener(2, this));

        binding.btn4.setOnTouchListener(new DrumTouchListener(3, this));

        binding.btn5.setOnTouchListener(new DrumTouchListener(4, this));

        binding.btn6.setOnTouchListener(new DrumTouchListener(5, this));

        binding.btn7.setOnTouchListener(new DrumTouchListener(6, this));

        binding.btn8.setOnTouchListener(new DrumTouchListener(7, this));

    }

    /**
     * Sounds are rebuilt on every resume, and a previous pool is released first so repeated pause
     * and resume does not leave old pools alive.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (soundPool != null) {
            soundPool.release();
        }
        // At most 7 streams play at once. An eighth overlapping hit makes SoundPool stop a
        // lower-priority stream to make room.
        soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
        // load returns an id at once while decoding continues in the background, so a tap right
        // after resume may play nothing until loading finishes.
        fuchiSoundId = soundPool.load(activity, R.raw.fuchi, 1);
        // soundPool was assigned just above, so each of these checks takes the load branch.
        fuchiAltSoundId = (soundPool != null) ? soundPool.load(activity, R.raw.fuchi_, 1) : null;
        suSoundId = (soundPool != null) ? soundPool.load(activity, R.raw.su, 1) : null;
        shimeSoundId = (soundPool != null) ? soundPool.load(activity, R.raw.shime_loud, 1) : null;
        odaikoMediumSoundId = (soundPool != null) ? soundPool.load(activity, R.raw.odaiko_medium, 1) : null;
        okedoSoundId = (soundPool != null)
                ? soundPool.load(activity, R.raw.okedo_loud, 1)
                : null;
        odaikoLoud3SoundId = (soundPool != null)
                ? soundPool.load(activity, R.raw.odaiko_loud3, 1)
                : null;
        odaikoLoudSoundId = (soundPool != null)
                ? soundPool.load(activity, R.raw.odaiko_loud, 1)
                : null;
        // This registration pairs with the unregister in onPause, so preference changes update the
        // screen only while the activity is resumed.
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences sharedPreferences = this.preferences;
        if (sharedPreferences != null) {
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Intrinsics.areEqual tolerates a null key, which newer Android versions pass when
        // preferences are cleared.
        if (Intrinsics.areEqual(str, "backgroundColor")) {
            // The colour is read from the "recordingWidget" file whichever SharedPreferences fired
            // the change. A missing value yields -1, opaque white.
            binding.rootLayout.setBackgroundColor(getWidgetPreferences().getInt("backgroundColor", -1));
        } else if (Intrinsics.areEqual(str, "animation")) {
            // The animation flag defaults to false here too, matching setupScreen, so a removed
            // key hides musicView.
            if (!getWidgetPreferences().getBoolean("animation", false)) {
                binding.musicView.setVisibility(View.INVISIBLE);
            } else {
                binding.musicView.setVisibility(View.VISIBLE);
            }
        }
    }
}
