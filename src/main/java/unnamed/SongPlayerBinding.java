/*
 * Inflates the song list layout without attaching it and looks up each child view once, so the
 * fragment can read the views as fields. The private constructor makes inflate the only way to
 * build one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import taiko.virtual.instrument.R;

/**
 * View binding of the song list (layout fragment_list_song).
 */
public final class SongPlayerBinding {
    public final View root;
    public final ListView lvSong;
    public final View proLayout;
    public final View playerPanel;
    public final View controlPanel;
    public final TextView continueText;
    public final ImageView songBlur;
    public final View pauseSong;
    public final ProgressBar seekLine;
    public final TextView timeEnded;
    public final SeekBar volumeMusic;
    public final SeekBar volumeAudio;

    private SongPlayerBinding(View root) {
        this.root = root;
        // findViewById returns null for an id the inflated layout lacks, so any of these fields
        // can be null if the layout changes.
        this.lvSong = root.findViewById(R.id.lvSong);
        this.proLayout = root.findViewById(R.id.proLayout);
        this.playerPanel = root.findViewById(R.id.playerPanel);
        this.controlPanel = root.findViewById(R.id.controlPanel);
        this.continueText = root.findViewById(R.id.continueText);
        this.songBlur = root.findViewById(R.id.songBlur);
        this.pauseSong = root.findViewById(R.id.pauseSong);
        this.seekLine = root.findViewById(R.id.seekLine);
        this.timeEnded = root.findViewById(R.id.timeEnded);
        this.volumeMusic = root.findViewById(R.id.volumeMusic);
        this.volumeAudio = root.findViewById(R.id.volumeAudio);
    }

    public static SongPlayerBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment returns the root view and the container adds
        // it later. The container still supplies the layout parameters for the root.
        return new SongPlayerBinding(inflater.inflate(R.layout.fragment_list_song, container, false));
    }
}
