package unnamed

import android.content.Context
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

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
        if (playbackId != MusicPlayerManager.currentPlaybackId) {
            // The stale player is freed here because it was never stored.
            mp?.release()
            return
        }

        // This is set before the null check, so a null mp clears player.
        MusicPlayerManager.player = mp
        mp?.let { player ->
            player.setVolume(MusicPlayerManager.volume, MusicPlayerManager.volume)
            player.start()
            MusicPlayerManager.isPlaying = true
            MusicPlayerManager.isPaused = false
            
            MusicPlayerManager.notifyPlaybackStarted()

            // Notify Listeners
            MusicPlayerManager.listeners.forEach { listener ->
                try {
                    // A failing listener is only logged and does not stop the rest.
                    listener.onPlay(track)
                } catch (e: Exception) {
                    Log.e("MusicPlayerManager", "Error in onPlay listener", e)
                }
            }

            
            player.setOnCompletionListener {
                MusicPlayerManager.onPlaybackCompleted()
            }
            
            // Cancelling the old job first stops a previous progress loop running alongside the
            // new one.
            MusicPlayerManager.job?.cancel()
            MusicPlayerManager.job = MusicPlayerManager.scope.launch {
                progressLoop()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
