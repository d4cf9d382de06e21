/*
 * Forwards a tap on a song list row to the fragment, using the row position as the song index.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import sound.recorder.widget.ui.fragment.FragmentListSong;

/**
 * A tap on a row of the song list plays that song.
 */
public final class SongItemClickListener implements AdapterView.OnItemClickListener {
    public final FragmentListSong fragment;

    public SongItemClickListener(FragmentListSong fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked view and the row id are ignored, and only the position decides which song
        // plays.
        fragment.playSong(position);
    }
}
