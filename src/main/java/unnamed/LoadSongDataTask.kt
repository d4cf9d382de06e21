/*
 * Produces the song list's display data. invoke walks a copy of songs and drops entries whose path
 * is not an existing file. For each remaining file, readDuration asks MediaMetadataRetriever for
 * its length, so the three returned lists always have the same size and order.
 */
package unnamed

import android.media.MediaMetadataRetriever
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import sound.recorder.widget.ui.fragment.FragmentListSong
import java.io.File
import kotlin.coroutines.Continuation

/**
 * Runs on the IO dispatcher for [loadSongs]: keeps the songs whose file exists and reads each
 * one's duration in milliseconds (0 when it cannot be read). Returns titles, paths and
 * durations, index for index.
 */
class LoadSongDataTask(
    private val songs: ArrayList<SongItem>,
    private val fragment: FragmentListSong,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Triple<List<String>, List<String>, List<Int>> {

    override suspend fun invoke(scope: CoroutineScope): Triple<List<String>, List<String>, List<Int>> {
        val titles = ArrayList<String>()
        val paths = ArrayList<String>()
        val durations = ArrayList<Int>()
        // The loop walks a copy, so changes made to songs elsewhere while it runs do not affect
        // it.
        for (song in ArrayList(songs)) {
            if (!File(song.path).isFile) continue
            titles.add(song.title)
            paths.add(song.path)
            durations.add(readDuration(song.path))
        }
        return Triple(titles, paths, durations)
    }

    private fun readDuration(path: String): Int {
        val retriever = MediaMetadataRetriever()
        return try {
            val context = fragment.context
            // The fragment's context is used while the fragment is attached; otherwise the plain
            // path is given.
            if (context != null) retriever.setDataSource(context, Uri.fromFile(File(path))) else retriever.setDataSource(path)
            // The duration metadata is a decimal string of milliseconds. A missing or unparsable
            // value gives 0, as does any exception.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0
        } catch (e: Exception) {
            FragmentListSong.reportError(e.message.toString())
            0
        } finally {
            // release runs on every path. A failure inside release is swallowed, so it cannot
            // replace the duration or the error already reported.
            try {
                retriever.release()
            } catch (ignored: Exception) {
            }
        }
    }
}
