/*
 * Routes single-value callbacks to a FragmentListSong, with caseIndex choosing what the value
 * drives. The choices are player panel visibility, song volume, instrument volume, pause button
 * visibility, seek bar maximum, seek progress with its time label, hiding the pause and blur
 * views, or the continue text. Every view step re-reads fragment.binding and skips when it or the
 * view is null, so a missing binding turns view updates into no-ops without stopping the other
 * steps.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import sound.recorder.widget.ui.fragment.FragmentListSong;

import taiko.virtual.instrument.FragmentTaiko;
import taiko.virtual.instrument.R;
import taiko.virtual.instrument.SoundPlayUtils;

public final class SongFragmentCallback implements Function1 {
    public final int caseIndex;
    public final FragmentListSong fragment;

    /**
     * The int picks the case: 0 to 6 have their own branch, and any other value falls to the
     * continue-text branch.
     */
    public SongFragmentCallback(FragmentListSong fragmentListSong, int typeKey) {
        this.caseIndex = typeKey;
        this.fragment = fragmentListSong;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        int typeKeyLocal = this.caseIndex;
        FragmentListSong fragment = this.fragment;
        switch (typeKeyLocal) {
            case 0:
                // A null value fails with NullPointerException on unboxing, and a non-Boolean
                // fails with ClassCastException, before any view is touched.
                Boolean bool = (Boolean) obj;
                boolean booleanValue = bool.booleanValue();
                SongPlayerBinding binding = fragment.binding;
                // The two branches mirror each other. Only the true branch starts the blur
                // animation, and only the false branch calls onPlaybackStopped, which runs even
                // when the binding is null.
                if (booleanValue) {
                    if (binding != null) {
                        View layout = binding.playerPanel;
                        if (layout != null) {
                            layout.setVisibility(View.VISIBLE);
                        }
                    }
                    SongPlayerBinding binding2 = fragment.binding;
                    if (binding2 != null) {
                        View layout2 = binding2.controlPanel;
                        if (layout2 != null) {
                            layout2.setVisibility(View.VISIBLE);
                        }
                    }
                    SongPlayerBinding binding3 = fragment.binding;
                    if (binding3 != null) {
                        View layout3 = binding3.continueText;
                        if (layout3 != null) {
                            layout3.setVisibility(View.GONE);
                        }
                    }
                    SongPlayerBinding binding4 = fragment.binding;
                    if (binding4 != null) {
                        ImageView songBlur = binding4.songBlur;
                        if (songBlur != null) {
                            songBlur.setVisibility(View.VISIBLE);
                        }
                    }
                    SongPlayerBinding binding5 = fragment.binding;
                    if (binding5 != null) {
                        View songBlur2 = binding5.songBlur;
                        if (songBlur2 != null) {
                            songBlur2.startAnimation(fragment.blurAnimation);
                        }
                    }
                } else {
                    if (binding != null) {
                        View layout4 = binding.playerPanel;
                        if (layout4 != null) {
                            layout4.setVisibility(View.GONE);
                        }
                    }
                    SongPlayerBinding binding6 = fragment.binding;
                    if (binding6 != null) {
                        View layout5 = binding6.controlPanel;
                        if (layout5 != null) {
                            layout5.setVisibility(View.GONE);
                        }
                    }
                    SongPlayerBinding binding7 = fragment.binding;
                    if (binding7 != null) {
                        View layout6 = binding7.continueText;
                        if (layout6 != null) {
                            layout6.setVisibility(View.VISIBLE);
                        }
                    }
                    SongPlayerBinding binding8 = fragment.binding;
                    if (binding8 != null) {
                        ImageView songBlur3 = binding8.songBlur;
                        if (songBlur3 != null) {
                            songBlur3.setVisibility(View.GONE);
                        }
                    }
                    fragment.onPlaybackStopped();
                }
                return Unit.INSTANCE;
            case 1:
                // The volume is stored even when there is no media player. When there is one, left
                // and right get the same level, and an exception from setVolume is dropped so the
                // callback still returns Unit.
                fragment.songVolume = ((Float) obj).floatValue();
                // getSongPlayer is called at each invocation, so the player current at that moment
                // is the one adjusted.
                MediaPlayer mediaPlayer = fragment.getSongPlayer().mediaPlayer;
                if (mediaPlayer != null) {
                    try {
                        float f = fragment.songVolume;
                        mediaPlayer.setVolume(f, f);
                    } catch (Exception unused) {
                    }
                }
                return Unit.INSTANCE;
            case 2:
                float volume = ((Float) obj).floatValue();
                // instrumentVolume is always stored, but the level reaches FragmentTaiko and
                // SoundPlayUtils only while InstrumentFragmentHolder holds a fragment; both get
                // the same value, read twice from the Float.
                fragment.instrumentVolume = volume;
                InstrumentFragmentHolder.INSTANCE.getClass();
                FragmentTaiko fragmentTaiko = InstrumentFragmentHolder.fragment;
                if (fragmentTaiko != null) {
                    fragmentTaiko.volume = volume;
                    fragmentTaiko.applyVolume();
                    float f2 = ((Float) obj).floatValue();
                    SoundPlayUtils.INSTANCE.setVolume(f2);
                }
                return Unit.INSTANCE;
            case 3:
                Boolean bool2 = (Boolean) obj;
                boolean booleanValue2 = bool2.booleanValue();
                SongPlayerBinding binding9 = fragment.binding;
                // Only pause button visibility changes: visible for true, gone for false.
                if (booleanValue2) {
                    if (binding9 != null) {
                        View pauseSong = binding9.pauseSong;
                        if (pauseSong != null) {
                            pauseSong.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (binding9 != null) {
                    View pauseSong2 = binding9.pauseSong;
                    if (pauseSong2 != null) {
                        pauseSong2.setVisibility(View.GONE);
                    }
                }
                return Unit.INSTANCE;
            case 4:
                Integer i3 = (Integer) obj;
                SongPlayerBinding binding10 = fragment.binding;
                if (binding10 != null) {
                    ProgressBar seekLine = binding10.seekLine;
                    if (seekLine != null) {
                        // getClass acts as a null check on the boxed value, so a null maximum
                        // throws only when the binding and seek line exist.
                        i3.getClass();
                        seekLine.setMax(i3.intValue());
                    }
                }
                return Unit.INSTANCE;
            case 5:
                // One position updates both the seek bar and the time label; for example, 65000 is
                // set as the progress and is also passed to FragmentListSong.formatTime to produce
                // the label text.
                Integer num = (Integer) obj;
                SongPlayerBinding binding11 = fragment.binding;
                if (binding11 != null) {
                    ProgressBar seekLine2 = binding11.seekLine;
                    if (seekLine2 != null) {
                        num.getClass();
                        seekLine2.setProgress(num.intValue());
                    }
                }
                SongPlayerBinding binding12 = fragment.binding;
                if (binding12 != null) {
                    TextView timeEnded = binding12.timeEnded;
                    if (timeEnded != null) {
                        num.getClass();
                        timeEnded.setText(FragmentListSong.formatTime(num.intValue()));
                    }
                }
                return Unit.INSTANCE;
            case 6:
                // The pause button and blur image are hidden for true and false alike, unlike case
                // 3, which follows the value.
                Boolean bool3 = (Boolean) obj;
                SongPlayerBinding binding13 = fragment.binding;
                if (binding13 != null) {
                    View pauseView = binding13.pauseSong;
                    if (pauseView != null) {
                        pauseView.setVisibility(View.GONE);
                    }
                }
                SongPlayerBinding binding14 = fragment.binding;
                if (binding14 != null) {
                    ImageView imageView2 = binding14.songBlur;
                    if (imageView2 != null) {
                        imageView2.setVisibility(View.GONE);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Reached for caseIndex 7 and any other unlisted index. A null value leaves the
                // text alone; otherwise the text is reloaded from the hosting context's
                // text_continue string.
                if (((Boolean) obj) != null) {
                    SongPlayerBinding binding15 = fragment.binding;
                    if (binding15 != null) {
                        TextView it = binding15.continueText;
                        if (it != null) {
                            it.setText(fragment.getHostContext().getString(R.string.text_continue));
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
