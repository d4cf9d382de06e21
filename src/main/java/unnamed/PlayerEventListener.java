/*
 * Callback contract for player state changes, covering playback state, errors, timeline and track
 * changes, metadata, volume, repeat and shuffle modes, position jumps and rendered frames. None of
 * the methods has a default body, so every implementer must supply all of them.
 */
package unnamed;

public interface PlayerEventListener {

    void onIsPlayingChanged(boolean isPlaying);

    void onSurfaceSizeChanged(int width, int height);

    void onPlayerError(PlayerError error);

    void onTimelineChanged(MediaTimeline timeline, int reason);

    void onPlaybackStateChanged(int state);

    void onRepeatModeChanged(int repeatMode);

    void onAudioSessionIdChanged(int audioSessionId);

    void onTracksChanged(TrackSelectionInfo tracks);

    void onShuffleModeChanged(boolean enabled);

    void onPlayWhenReadyChangedWithReason(int reason, boolean playWhenReady);

    void onMediaMetadataChanged(MediaDetails metadata);

    void onSkipSilenceChanged(boolean enabled);

    void onCuesChanged(CueList cues);

    void onDeviceVolumeChanged(int volume, boolean muted);

    void onPlaybackParametersChanged(PlaybackSettings parameters);

    void onPlayerErrorChanged(PlayerError error);

    /**
     * Receives the position before and after the jump together with its reason code.
     */
    void onPositionDiscontinuityReason(int reason, PlaybackPosition oldPosition, PlaybackPosition newPosition);

    void onVolumeChanged(float volume);

    void onMetadataChanged(MetadataEntries metadata);

    void onEvents();

    void onRenderedFirstFrame(int value);
}
