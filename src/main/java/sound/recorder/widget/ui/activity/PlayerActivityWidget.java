/*
 * Plays one audio file, passed by path and display name in the intent, with a MediaPlayer in an
 * activity that offers play or pause, forward, backward, seek and speed controls. onCreate must
 * create the player and a main-thread Handler before any control is wired, because the other
 * methods read these fields and throw Kotlin's uninitialized-property error when they are unset.
 * While playing, a progress runnable is posted on that Handler, and it is removed on pause, back
 * or destroy. Back and destroy both release the player.
 */
package sound.recorder.widget.ui.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import taiko.virtual.instrument.R;

import unnamed.AdActivity;
import unnamed.CompletionListener;
import unnamed.ControlClickListener;
import unnamed.PlaybackProgressRunnable;
import unnamed.PlayerActivityBinding;
import unnamed.PreparedListener;
import unnamed.SeekBarListener;

public final class PlayerActivityWidget extends AdActivity {
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Set first in onCreate. Every read checks for null and throws Kotlin's uninitialized-property
     * error rather than a NullPointerException.
     */
    public PlayerActivityBinding binding;

    /**
     * Replaced by a new instance each time playback starts. Pause and back remove whichever
     * instance was stored last.
     */
    public PlaybackProgressRunnable runnable;

    public float playbackRate;

    /**
     * Stays null if onCreate returns early for a blank path or if the constructor fails. onDestroy
     * and onBackPressed skip it when it is null.
     */
    public MediaPlayer mediaPlayer;

    // Delay in milliseconds between playback progress updates
    public final long updateInterval;

    /**
     * Created only after the player exists, so an early finish in onCreate leaves it null.
     */
    public Handler handler;

    /**
     * Chooses pause or start from isPlaying and swaps the button icon to match. Every failure,
     * including an unset field, is an Exception caught below and shown as an error dialog instead
     * of crashing.
     */
    public final void togglePlayback() {
        try {
            MediaPlayer mediaPlayer = this.mediaPlayer;

            if (mediaPlayer == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                throw null;
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                PlayerActivityBinding playerActivityBinding = this.binding;
                if (playerActivityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                playerActivityBinding.btnPlay.setBackground(
                        getResources().getDrawable(R.drawable.ic_play_circle, getTheme()));

                // Removing the pending runnable stops progress updates while paused. A later start
                // posts a new one.
                Handler handler = this.handler;
                if (handler != null) {
                    PlaybackProgressRunnable playbackProgressRunnable = this.runnable;
                    if (playbackProgressRunnable != null) {
                        handler.removeCallbacks(playbackProgressRunnable);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("runnable");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                    throw null;
                }
            } else {
                mediaPlayer.start();
                PlayerActivityBinding playerActivityBinding = this.binding;
                if (playerActivityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                playerActivityBinding.btnPlay.setBackground(
                        getResources().getDrawable(R.drawable.ic_pause_circle, getTheme()));

                // A fresh runnable is stored on each start so that the next pause can remove
                // exactly this one.
                PlaybackProgressRunnable playbackProgressRunnable = new PlaybackProgressRunnable(this, 2);
                this.runnable = playbackProgressRunnable;
                Handler handler = this.handler;
                if (handler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                    throw null;
                }
                // The first update runs after updateInterval, 100 ms, not immediately.
                handler.postDelayed(playbackProgressRunnable, this.updateInterval);
            }
        } catch (Exception e) {
            showErrorDialog(3, String.valueOf(e.getMessage()));
        }
    }


    public PlayerActivityWidget() {
        // Playback starts at normal speed, 1.0, and progress refreshes every 100 ms.
        this.playbackRate = 1.0f;
        this.updateInterval = 100L;
    }


    @Override
    public final void onBackPressed() {
        // Only a created player needs stopping. stop comes before release because a released
        // player cannot be stopped.
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                Handler handler = this.handler;
                if (handler != null) {
                    PlaybackProgressRunnable playbackProgressRunnable = this.runnable;
                    if (playbackProgressRunnable != null) {
                        handler.removeCallbacks(playbackProgressRunnable);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("runnable");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("handler");
                    throw null;
                }
            } catch (IllegalStateException e2) {
                showErrorDialog(3, String.valueOf(e2.getMessage()));
            } catch (Exception e3) {
                showErrorDialog(3, String.valueOf(e3.getMessage()));
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        boolean z;
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as the content view before any view field, including the
        // toolbar, is used.
        PlayerActivityBinding playerActivityBinding = PlayerActivityBinding.inflate(getLayoutInflater());
        this.binding = playerActivityBinding;
        setContentView(playerActivityBinding.root);

        PlayerActivityBinding playerActivityBinding2 = this.binding;
        if (playerActivityBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Toolbar toolbar = playerActivityBinding2.toolbar;
        // Installs the binding's toolbar as the action bar. The theme must have no action bar of
        // its own (AppTheme is NoActionBar), or this throws IllegalStateException.
        setSupportActionBar(toolbar);
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(true);
        }
        // The file name is shown in the toolbar's own text view, so the activity title is not.
        ActionBar actionBar3 = getSupportActionBar();
        if (actionBar3 != null) {
            actionBar3.setDisplayShowTitleEnabled(false);
        }

        PlayerActivityBinding playerActivityBinding3 = this.binding;
        if (playerActivityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The toolbar's up arrow uses the same listener class as the player buttons, told apart by
        // the int argument.
        playerActivityBinding3.toolbar.setNavigationOnClickListener(new ControlClickListener(this, 0));

        // Both extras may be absent. Only the path is checked, and the name is shown as given.
        String stringExtra = getIntent().getStringExtra("filepath");
        String stringExtra2 = getIntent().getStringExtra("filename");

        // A missing or whitespace-only path ends the activity before the player and Handler exist,
        // so later lifecycle methods find both null.
        if (stringExtra == null || StringsKt.isBlank(stringExtra)) {
            showErrorDialog(3, "Audio not found");
            finish();
            return;
        }
        PlayerActivityBinding playerActivityBinding4 = this.binding;
        if (playerActivityBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        playerActivityBinding4.tvTitle.setText(stringExtra2);

        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            // The player is stored before setDataSource, so a failure below still leaves the field
            // non-null.
            this.mediaPlayer = mediaPlayer;
            mediaPlayer.setDataSource(this, Uri.parse(stringExtra));
            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mediaPlayer.setOnCompletionListener(new CompletionListener(this, 2));
            // prepareAsync returns at once and reports readiness to the prepared listener, so the
            // player is not yet playable when onCreate continues.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            showErrorDialog(3, String.valueOf(e.getMessage()));
        } catch (IllegalStateException e2) {
            showErrorDialog(3, String.valueOf(e2.getMessage()));
        } catch (Exception e3) {
            showErrorDialog(3, String.valueOf(e3.getMessage()));
        }

        // Only a throwing MediaPlayer constructor leaves the field null here. A failed data source
        // or prepare call still passes this check.
        MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 == null) {
            z = false;
        } else {
            z = true;
        }
        if (!z) {
            finish();
            return;
        }
        // Bound to the main looper so that posted progress runnables run on the UI thread, where
        // views may be touched.
        Handler handler = new Handler(Looper.getMainLooper());
        this.handler = handler;

        PlayerActivityBinding playerActivityBinding5 = this.binding;
        if (playerActivityBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The play, forward, backward and speed buttons are wired only after the player and
        // Handler exist, so their handlers can rely on both.
        playerActivityBinding5.btnPlay.setOnClickListener(new ControlClickListener(this, 1));

        PlayerActivityBinding playerActivityBinding6 = this.binding;
        if (playerActivityBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        playerActivityBinding6.btnForward.setOnClickListener(new ControlClickListener(this, 2));

        PlayerActivityBinding playerActivityBinding7 = this.binding;
        if (playerActivityBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        playerActivityBinding7.btnBackward.setOnClickListener(new ControlClickListener(this, 3));

        PlayerActivityBinding playerActivityBinding8 = this.binding;
        if (playerActivityBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        playerActivityBinding8.seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        PlayerActivityBinding playerActivityBinding9 = this.binding;
        if (playerActivityBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        playerActivityBinding9.btnSpeed.setOnClickListener(new ControlClickListener(this, 4));
    }


    @Override
    public final void onDestroy() {
        // removeCallbacksAndMessages with null clears every pending post, so no progress update
        // runs after the player is released below.
        Handler handler = this.handler;
        if (handler != null) {
            if (handler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
            handler.removeCallbacksAndMessages(null);
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        // Any release error is swallowed so that super.onDestroy still runs.
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
                    throw null;
                }
            } catch (Exception ignored) {
            }
        }
        super.onDestroy();
    }
}
