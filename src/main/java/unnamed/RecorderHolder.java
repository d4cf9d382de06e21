/*
 * Drives the microphone recording and the overdub playback of the control panel. start opens a
 * MediaRecorder into the given file and notes its start time in micOffset. stop and reset end both
 * the recorder and the overdub player, and leave outputFile and micOffset for saving the take.
 * Each stop helper clears its field before stopping, so a second call finds null and returns at
 * once.
 */
package unnamed;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;

/**
 * The control panel's audio side (panel.audioEngine, log tag "AudioEngine"): the microphone
 * recorded beside the taps of a take (AAC in an .m4a file), and the player of an overdub's
 * recorded audio (AudioPlayerTask stores it in player).
 */
public final class RecorderHolder {
    /** Where setup of the overdub player is posted (TaskDispatcher kind 7). */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When the microphone started recording, on the SystemClock.elapsedRealtime clock of the taps;
     * 0 when it never started. RecordingSync.applyMicOffset moves the taps onto the file's clock.
     */
    public long micOffset;
    /** The microphone file of the last take; kept after stop() for saving or deleting it. */
    public File outputFile;
    /** The overdub's audio player, if one is playing. */
    public MediaPlayer player;
    /**
     * Non-null only between a successful start and the next stop or reset; isRecording reads it.
     */
    private MediaRecorder recorder;

    /**
     * Starts recording the microphone into file. Returns false (and leaves nothing behind) when the
     * microphone cannot be opened, e.g. without the RECORD_AUDIO permission.
     */
    public boolean start(File file) {
        // Ends any earlier recording first, so two recorders never write at once. micOffset and
        // outputFile are then cleared, so a failed start does not leave the previous take's values
        // in place.
        stopRecorder();
        micOffset = 0L;
        outputFile = null;
        MediaRecorder mediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, output format, encoder and its settings,
            // output file, then prepare and start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Records mono AAC at 44.1 kHz and 128 kbit/s.
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncodingBitRate(128000);
            mediaRecorder.setAudioChannels(1);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            Log.e("AudioEngine", "Failed to start recording: " + e.getMessage());
            mediaRecorder.release();
            // Deletes the empty or partial file, so a failed start leaves no file behind.
            file.delete();
            return false;
        }
        // Taken right after start() returns, on the taps' elapsedRealtime clock. For example, with
        // micOffset at 10250, a tap at 10500 lies 250 ms into the file.
        micOffset = SystemClock.elapsedRealtime();
        outputFile = file;
        recorder = mediaRecorder;
        return true;
    }

    public boolean isRecording() {
        // True from a successful start until stop or reset; the overdub player does not count.
        return recorder != null;
    }

    /** Ends the microphone recording (the file stays in outputFile) and the overdub's audio. */
    public void stop() {
        stopRecorder();
        stopPlayer();
    }

    /** Stop-all: the same as stop(); the last file and its offset are kept for the take. */
    public void reset() {
        stop();
    }

    private void stopRecorder() {
        MediaRecorder current = recorder;
        // Cleared before stopping, so a stop that throws cannot leave a stale recorder, and a
        // repeated call returns early.
        recorder = null;
        if (current == null) {
            return;
        }
        try {
            current.stop();
        } catch (RuntimeException e) {
            // Stopped right after start: no valid audio was written.
            Log.e("AudioEngine", "Failed to stop recording: " + e.getMessage());
        }
        // Released in every case, even after a failed stop.
        current.release();
    }

    private void stopPlayer() {
        MediaPlayer current = player;
        // Cleared first for the same reason as in stopRecorder; the PlayerPreparedListener
        // identity check relies on this field changing.
        player = null;
        if (current == null) {
            return;
        }
        try {
            current.stop();
        } catch (IllegalStateException e) {
            // Not prepared yet.
        }
        // Released whether or not stop() succeeded.
        current.release();
    }
}
