package unnamed

import android.content.Context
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
