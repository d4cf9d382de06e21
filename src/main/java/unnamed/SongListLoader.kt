/*
 * Shows the progress layout and runs LoadSongDataTask on Dispatchers.IO. It copies the task's
 * three result lists into the song, path and duration lists. With an activity and a binding
 * present, it hides the progress, fills or creates the ListView's adapter and sets the click
 * listener. afterSongsLoaded runs in every case.
 */
package unnamed

import android.view.View
import android.widget.ArrayAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sound.recorder.widget.ui.fragment.FragmentListSong
import taiko.virtual.instrument.R

/**
 * Nạp dữ liệu danh sách bài ở luồng nền rồi gắn vào Adapter của ListView.
 */
suspend fun FragmentListSong.loadSongs(songs: ArrayList<SongItem>) {
    binding?.proLayout?.visibility = View.VISIBLE
    val res = withContext(Dispatchers.IO, LoadSongDataTask(songs, this, null))
    // set music
    listSong.clear()
    listSong.addAll(res.first)
    listMusicPath.clear()
    listMusicPath.addAll(res.second)
    listDurationMusic.clear()
    listDurationMusic.addAll(res.third)
    // Without an activity, requireContext below would throw, so the view update is skipped.
    if (activity != null) {
        binding?.let {
            try {
                it.proLayout?.visibility = View.GONE
                val adapter = it.lvSong?.adapter as? ArrayAdapter<Any?>
                if(adapter == null) {
                    // A copy is passed so later adapter clears cannot empty listSong itself.
                    it.lvSong?.adapter = ArrayAdapter<Any?>(requireContext(), R.layout.item_simple_song, ArrayList<Any?>(listSong))
                }else{
                    adapter.clear()
                    adapter.addAll(listSong)
                    adapter.notifyDataSetChanged()
                }
                it.lvSong?.onItemClickListener = SongItemClickListener(this)

            } catch (e: Exception) {
                FragmentListSong.reportError(e.message.toString())
            }
        }
    }
    afterSongsLoaded()
}
