package unnamed

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import sound.recorder.widget.recording.RecordingViews
import taiko.virtual.instrument.R
import android.media.MediaPlayer
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.PlaybackSession.Track

/**
 * Prepares a player for [track] on the IO dispatcher and starts it,
 * as long as [playbackId] is still the current playback.
 */
private suspend fun PlayMusicCoroutine(playbackId: Long, track: Track, context: Context) {
    val mp = try {
        withContext(Dispatchers.IO) {
            preparePlayer(track, context)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // A failed prepare leaves all manager state unchanged.
        return
    }

    try {
        // If the ID changed, this playback is no longer the current one.
        if (playbackId != PlaybackSession.currentPlaybackId) {
            // The stale player is freed here because it was never stored.
            mp?.release()
            return
        }

        // This is set before the null check, so a null mp clears player.
        PlaybackSession.player = mp
        mp?.let { player ->
            player.setVolume(PlaybackSession.volume, PlaybackSession.volume)
            player.start()
            PlaybackSession.isPlaying = true
            PlaybackSession.isPaused = false
            
            PlaybackSession.notifyPlaybackStarted()

            // Notify Listeners
            PlaybackSession.listeners.forEach { listener ->
                try {
                    // A failing listener is only logged and does not stop the rest.
                    listener.invoke()
                } catch (e: Exception) {
                    Log.e("MusicPlayerManager", "Error in onPlay listener", e)
                }
            }

            
            player.setOnCompletionListener {
                PlaybackSession.onPlaybackCompleted()
            }
            
            // Cancelling the old job first stops a previous progress loop running alongside the
            // new one.
            PlaybackSession.job?.cancel()
            PlaybackSession.job = PlaybackSession.scope.launch {
                progressLoop()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Plays [track] as the background music under the instruments (the panel's music list); the music
 * playing before stops.
 */
fun playMusic(track: Track, context: Context) {
    PlaybackSession.stop()
    PlaybackSession.currentTrack = track
    val playbackId = ++PlaybackSession.currentPlaybackId
    val app = context.applicationContext
    PlaybackSession.scope.launch { PlayMusicCoroutine(playbackId, track, app) }
}

/** A prepared player for [track] (one of the app's raw resources or a uri). */
fun preparePlayer(track: Track, context: Context): MediaPlayer? {
    if (track.isRaw) return MediaPlayer.create(context, track.rawResId)
    val uri = track.uri ?: return null
    val player = MediaPlayer()
    try {
        player.setDataSource(context, uri)
        player.prepare()
    } catch (e: Exception) {
        player.release()
        throw e
    }
    return player
}

/** Keeps PlaybackSession.positionMs up to date while the music plays. */
suspend fun kotlinx.coroutines.CoroutineScope.progressLoop() {
    while (isActive && PlaybackSession.isPlaying) {
        val player = PlaybackSession.player ?: return
        try {
            PlaybackSession.positionMs = player.currentPosition
        } catch (e: IllegalStateException) {
            return
        }
        delay(500)
    }
}

/**
 * The music list of the panel's music button (ListDialogCallback kind 1): the device's music;
 * choosing a track closes the dialog and plays it at the saved music volume.
 */
fun loadMusicList(dialog: AlertDialog, palette: ColorPalette, countView: TextView, container: LinearLayout) {
    val context = container.context
    RecordingViews.scope.launch {
        val tracks = withContext(Dispatchers.IO) { queryMusic(context) }
        countView.text = context.getString(R.string.music_count, tracks.size)
        if (tracks.isEmpty()) {
            container.addView(DialogViews.createBodyText(context, palette, context.getString(R.string.music_list_empty)))
        }
        for (track in tracks) {
            val row = DialogViews.createLabelButton(context, palette, track.title ?: "", palette.textColor)
            row.setOnClickListener {
                dialog.dismiss()
                PlaybackSession.volume = context.getSharedPreferences("music_player_prefs", Context.MODE_PRIVATE).getFloat("music_volume", 0.7f)
                playMusic(track, context)
            }
            container.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}

/** The device's music (MediaStore), by title. */
fun queryMusic(context: Context): List<Track> {
    val tracks = ArrayList<Track>()
    val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
    val projection = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE)
    try {
        context.contentResolver.query(
            collection, projection, MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
            MediaStore.Audio.Media.TITLE + " ASC",
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val uri = ContentUris.withAppendedId(collection, cursor.getLong(0))
                tracks.add(Track(false, 0, uri, cursor.getString(1)))
            }
        }
    } catch (e: Exception) {
        LogUtil.logError("music list: ", e.message, "InstrumentControlPanel")
    }
    return tracks
}
