/*
 * Decodes eight raw audio resources into float PCM, loads them into a native audio engine and
 * plays them by name. initialize walks sampleList and decodes each entry with decodeResource,
 * which tries its own WAV parser first and otherwise uses MediaCodec through decodeFileDescriptor.
 * It passes the samples to loadSampleNative under the list index, records the name in
 * sampleIndexByName, and posts progress to LiveData. play and setSeqRowSample turn names into
 * those indices, so they find nothing before initialize has run. The static ready flag gates
 * playback and device-change handling.
 */
package taiko.virtual.instrument;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;
import kotlin.io.ByteStreamsKt;
import unnamed.LogUtil;
import androidx.lifecycle.MutableLiveData;
import unnamed.TaskRunnable;
import kotlin.text.Charsets;

public final class SoundPlayUtils {

    /**
     * Throws any Throwable, checked or not, without declaring it. T is inferred as
     * RuntimeException at the call site, and the generic cast is erased, so it never fails. The
     * RuntimeException return type only lets callers write throw rethrow(e); the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
        throw (T) error;
    }

    /**
     * Decoded audio. samples holds every channel's values interleaved in stream order, each scaled
     * to about -1 to 1, so one frame spans channels entries. A null array is rejected with a
     * NullPointerException.
     */
    public static final class DecodedSound {

        public final float[] samples;
        public final int channels;
        public final int sampleRate;

        public DecodedSound(float[] samples, int channels, int sampleRate) {
            samples.getClass();
            this.samples = samples;
            this.channels = channels;
            this.sampleRate = sampleRate;
        }
    }

    public static final SoundPlayUtils INSTANCE = new SoundPlayUtils();

    static {
        try {
            // A load failure is only logged; every native method below depends on this library.
            System.loadLibrary("taiko-native");
        } catch (Throwable error) {
            LogUtil.log("Gagal memuat taiko-native: ", error.getMessage(), "TaikoAudio");
        }
    }

    /**
     * Maps a name to its native sample index. initialize fills it only for samples that decoded
     * and loaded, so a missing name means unknown or failed.
     */
    public static final HashMap sampleIndexByName = new HashMap();
    /**
     * List position becomes the native sample index, so taiko1 maps to 0 and taiko8 to 7;
     * reordering entries changes which index each name plays.
     */
    public static final List sampleList = CollectionsKt.listOf(new Pair[]{
            new Pair("taiko1", Integer.valueOf(R.raw.fuchi)),
            new Pair("taiko2", Integer.valueOf(R.raw.fuchi_)),
            new Pair("taiko3", Integer.valueOf(R.raw.su)),
            new Pair("taiko4", Integer.valueOf(R.raw.shime_loud)),
            new Pair("taiko5", Integer.valueOf(R.raw.odaiko_medium)),
            new Pair("taiko6", Integer.valueOf(R.raw.okedo_loud)),
            new Pair("taiko7", Integer.valueOf(R.raw.odaiko_loud3)),
            new Pair("taiko8", Integer.valueOf(R.raw.odaiko_loud))
    });
    /**
     * setVolume stores it here already clamped to 0..1.
     */
    public static volatile float volume = 1.0f;
    public static final MutableLiveData loadProgress = new MutableLiveData(0);
    /**
     * Same object as loadProgress under a second name, as loadDoneRef is for loadDone; a post to
     * one is seen through both.
     */
    public static final MutableLiveData loadProgressRef = loadProgress;
    /**
     * Set at the end of initialize when at least one sample loaded; play and the device callback
     * return early until then.
     */
    public static volatile boolean ready;
    public static final MutableLiveData loadDone = new MutableLiveData(Boolean.FALSE);
    public static final MutableLiveData loadDoneRef = loadDone;
    /**
     * Set before any loading work, so a second initialize returns at once even if the first loaded
     * nothing.
     */
    public static boolean initialized;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * play sets it before starting a reopen thread, and reinitOboe clears it in its finally block,
     * so concurrent play calls start at most one such thread while it is set.
     */
    public static final AtomicBoolean reinitRunning = new AtomicBoolean(false);
    public static final TaskRunnable reinitTask = new TaskRunnable(2);
    // Reopens the audio stream shortly after an output device is plugged in or removed
    public static final AudioDeviceCallback deviceCallback = new AudioDeviceCallback() {
        // Removing the pending task before posting again collapses bursts. Several device changes
        // within a second give one run of reinitTask, one second after the last change; removal is
        // handled the same way.
        public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            if (!SoundPlayUtils.ready) return;
            mainHandler.removeCallbacks(reinitTask);
            mainHandler.postDelayed(reinitTask, 1000L);
        }

        public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            if (!SoundPlayUtils.ready) return;
            mainHandler.removeCallbacks(reinitTask);
            mainHandler.postDelayed(reinitTask, 1000L);
        }
    };
    public static Context appContext;

    private SoundPlayUtils() {
    }

    private final native void loadSampleNative(int index, float[] pcm, int channels, int sampleRate);

    private final native void playNative(int index, float volume);

    private final native void setGlobalVolumeNative(float volume);

    private final native boolean initOboe();

    private final native boolean isOboeInitialized();

    private final native String getDiagnostics();

    private final native void seqSetPatternNative(int[] pattern, int steps, float bpm);

    private final native void seqSetRowSampleNative(int row, int sample);

    private final native void seqStartNative();

    private final native void seqStopNative();

    private final native int seqCurrentNative();

    /**
     * Reopens the native stream and logs diagnostics if it stays closed. Exceptions are caught,
     * and reinitRunning is cleared in every case so play can try again on a later hit.
     */
    public static final void reinitOboe() {
        try {
            if (!INSTANCE.initOboe())
                Log.e("TaikoAudio", "Stream gagal dibuka ulang: " + INSTANCE.getDiagnostics());
        } catch (Throwable t) {
            Log.e("TaikoAudio", "reinit gagal: " + t.getMessage());
        } finally {
            reinitRunning.set(false);
        }
    }

    /**
     * Errors opening or reading the resource propagate unchanged through rethrow. A null result
     * comes only from the platform decoder path.
     */
    public static DecodedSound decodeResource(Context context, int resId) {
        try {
            InputStream stream = context.getResources().openRawResource(resId);
            byte[] bytes;
            try {
                stream.getClass();
                // The catch pairs with closeFinally to close the stream when reading fails and
                // then rethrow the original error; on success the stream is closed after the
                // block. The descriptor below uses the same pattern.
                bytes = ByteStreamsKt.readBytes(stream);
            } catch (Throwable t) {
                try {
                    throw t;
                } finally {
                    CloseableKt.closeFinally(stream, t);
                }
            }
            stream.close();
            // Fast path: read uncompressed PCM straight from a RIFF/WAV file
            if (bytes.length > 44 && bytes[0] == 82 && bytes[1] == 73) {
                ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
                // Skips the 12-byte RIFF header (tag, size, form type) to reach the first chunk.
                int offset = 12;
                int audioFormat = 0;
                int channels = 0;
                int sampleRate = 0;
                int bits = 0;
                DecodedSound parsed = null;
                while (offset + 8 <= bytes.length) {
                    String chunkId = new String(bytes, offset, 4, Charsets.UTF_8);
                    // Each chunk has a 4-byte id and a little-endian 4-byte size, with its body
                    // starting at data = offset + 8.
                    int size = buffer.getInt(offset + 4);
                    int data = offset + 8;
                    if (chunkId.equals("fmt ")) {
                        // Format fields sit at fixed body offsets: format code at data, channels
                        // at data+2, sample rate at data+4, bits per sample at data+14
                        // (offset+22), and the extensible sub-format code at data+24.
                        audioFormat = buffer.getShort(data) & 0xFFFF;
                        channels = buffer.getShort(offset + 10);
                        sampleRate = buffer.getInt(offset + 12);
                        bits = buffer.getShort(offset + 22);
                        // WAVE_FORMAT_EXTENSIBLE: the real format code sits in the sub-format GUID
                        if (audioFormat == 0xFFFE && size >= 26)
                            audioFormat = buffer.getShort(offset + 32) & 0xFFFF;
                    } else if (chunkId.equals("data")) {
                        // Only integer PCM (format code 1) with one to three bytes per sample is
                        // parsed here; anything else leaves parsed null and falls through to the
                        // platform decoder.
                        if (audioFormat == 1 && channels > 0 && sampleRate > 0) {
                            int bytesPerSample = bits / 8;
                            if (1 <= bytesPerSample && bytesPerSample < 4) {
                                // The declared size is read as unsigned and clamped to the bytes
                                // present. A size of 1000 with 900 bytes left after the header
                                // gives 900 bytes, which at 16 bits is 450 values.
                                int dataLength = (int) Math.min(size & 0xFFFFFFFFL, (long) (bytes.length - data));
                                // Counts single values across all channels, not frames: 400 bytes
                                // of stereo 16-bit data give 200.
                                int frameCount = dataLength / bytesPerSample;
                                // Larger data leaves parsed null and goes to the platform decoder,
                                // which returns null past the same count.
                                if (frameCount <= 1_440_000) {
                                    float[] pcm = new float[frameCount];
                                    int position = data;
                                    for (int i = 0; i < frameCount; i++) {
                                        float sample;
                                        if (bytesPerSample == 1) {
                                            // 8-bit WAV is unsigned around 128, so byte 0 gives
                                            // -1.0 and byte 255 gives 127/128.
                                            sample = (float) ((bytes[position] & 0xFF) - 128) / 128.0f;
                                        } else if (bytesPerSample == 2) {
                                            sample = (float) buffer.getShort(position) / 32768.0f;
                                        } else {
                                            // The top byte stays signed, so shifting it by 16
                                            // sign-extends the value: bytes 00 00 80 give -8388608
                                            // and thus -1.0.
                                            int value24 = (bytes[position] & 0xFF)
                                                    | ((bytes[position + 1] & 0xFF) << 8)
                                                    | (bytes[position + 2] << 16);
                                            sample = (float) value24 / 8_388_608.0f;
                                        }
                                        pcm[i] = sample;
                                        position += bytesPerSample;
                                    }
                                    parsed = new DecodedSound(pcm, channels, sampleRate);
                                }
                            }
                        }
                        // The walk stops at the first data chunk whatever its outcome; later
                        // chunks are never read.
                        break;
                    }
                    // Chunks are padded to an even size
                    offset = data + size + (size & 1);
                }
                if (parsed != null) return parsed;
            }
            // Fall back to the platform decoder
            AssetFileDescriptor assetFd = context.getResources().openRawResourceFd(resId);
            DecodedSound decodedSound;
            try {
                decodedSound = decodeFileDescriptor(
                        assetFd.getFileDescriptor(),
                        assetFd.getStartOffset(),
                        assetFd.getLength()
                );
            } catch (Throwable t) {
                try {
                    throw t;
                } finally {
                    CloseableKt.closeFinally(assetFd, t);
                }
            }
            assetFd.close();
            return decodedSound;
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Decodes track 0 with MediaCodec into float samples. Returns null when there is no track, no
     * mime type, more than 1,440,000 output values, or any Exception, which is logged. Other
     * Throwables are rethrown after the codec and extractor are released.
     */
    public static DecodedSound decodeFileDescriptor(FileDescriptor fd, long offset, long length) {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec codec = null;
        try {
            extractor.setDataSource(fd, offset, length);
            // Fallbacks used when neither the track format nor the decoder output format reports
            // these keys; 44,100 is also the initial buffer length.
            int channels = 1;
            int sampleRate = 44_100;
            if (extractor.getTrackCount() == 0) {
                try {
                    extractor.release();
                    return null;
                } catch (Exception e) {
                    return null;
                }
            }
            MediaFormat format = extractor.getTrackFormat(0);
            format.getClass();
            String mime = format.getString("mime");
            if (mime == null) {
                try {
                    extractor.release();
                    return null;
                } catch (Exception e) {
                    return null;
                }
            }
            if (format.containsKey("channel-count"))
                channels = format.getInteger("channel-count");
            if (format.containsKey("sample-rate"))
                sampleRate = format.getInteger("sample-rate");
            extractor.selectTrack(0);
            codec = MediaCodec.createDecoderByType(mime);
            codec.configure(format, null, null, 0);
            codec.start();
            float[] pcm = new float[44_100];
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int outputCount = 0;
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone) {
                if (!inputDone) {
                    // Timeouts are in microseconds, so each wait lasts at most 10 ms. A negative
                    // index just means the loop tries again.
                    int input = codec.dequeueInputBuffer(10_000L);
                    if (input >= 0) {
                        ByteBuffer buffer = codec.getInputBuffer(input);
                        buffer.getClass();
                        int size = extractor.readSampleData(buffer, 0);
                        if (size < 0) {
                            // Signal end of stream to the decoder
                            codec.queueInputBuffer(input, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(input, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int output = codec.dequeueOutputBuffer(info, 10_000L);
                // The decoder's output layout can differ from the container's, so these values
                // override the ones read from the track format.
                if (output == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outputFormat = codec.getOutputFormat();
                    outputFormat.getClass();
                    if (outputFormat.containsKey("channel-count"))
                        channels = outputFormat.getInteger("channel-count");
                    if (outputFormat.containsKey("sample-rate"))
                        sampleRate = outputFormat.getInteger("sample-rate");
                } else if (output >= 0) {
                    ByteBuffer outputBuffer = codec.getOutputBuffer(output);
                    outputBuffer.getClass();
                    // Output is read as 16-bit PCM in native byte order and scaled by 1/32768.
                    ShortBuffer shorts = outputBuffer.order(ByteOrder.nativeOrder()).asShortBuffer();
                    if (outputCount + shorts.remaining() > 1_440_000) {
                        try {
                            codec.stop();
                            codec.release();
                            extractor.release();
                            return null;
                        } catch (Exception e) {
                            return null;
                        }
                    }
                    if (outputCount + shorts.remaining() > pcm.length)
                        pcm = Arrays.copyOf(pcm, ((outputCount + shorts.remaining()) * 3) / 2);
                    while (shorts.hasRemaining()) {
                        pcm[outputCount++] = shorts.get() / 32768.0f;
                    }
                    codec.releaseOutputBuffer(output, false);
                    // The end-of-stream flag marks the last output buffer; the loop ends only here.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) outputDone = true;
                }
            }
            try {
                codec.stop();
                codec.release();
                extractor.release();
            } catch (Exception e) {
            }
            // Trims the working buffer to the values actually written.
            return new DecodedSound(Arrays.copyOf(pcm, outputCount), channels, sampleRate);
        } catch (Exception e) {
            Log.e("TaikoAudio", "Decode gagal: " + e.getMessage());
            try {
                if (codec != null) codec.stop();
                if (codec != null) codec.release();
                extractor.release();
            } catch (Exception cleanupError) {
            }
            return null;
        } catch (Throwable t) {
            try {
                if (codec != null) codec.stop();
                if (codec != null) codec.release();
                extractor.release();
            } catch (Exception cleanupError) {
            }
            throw t;
        }
    }

    /**
     * Opens the native stream, registers for device changes, then decodes and loads each sample in
     * list order on the calling thread. Progress is posted after every sample, whether it loaded
     * or not.
     */
    public final void initialize(Context context) {
        if (initialized) return;
        initialized = true;
        appContext = context.getApplicationContext();
        // postValue may be called from any thread; observers receive the value later on the main
        // thread.
        loadProgress.postValue(0);
        loadDone.postValue(Boolean.FALSE);
        if (!initOboe()) {
            LogUtil.log("Oboe gagal dibuka: ", getDiagnostics(), "TaikoAudio");
        } else {
            Log.d("TaikoAudio", getDiagnostics());
        }
        Object audioManager = appContext != null ? appContext.getSystemService("audio") : null;
        AudioManager manager = audioManager instanceof AudioManager ? (AudioManager) audioManager : null;
        // Device callbacks arrive on mainHandler, the same handler that later runs reinitTask.
        if (manager != null)
            manager.registerAudioDeviceCallback(deviceCallback, mainHandler);
        Context app = context.getApplicationContext();
        app.getClass();
        int loaded = 0;
        int index = 0;
        for (Iterator iterator = sampleList.iterator(); iterator.hasNext(); ) {
            Object item = iterator.next();
            int checkedIndex = index;
            index++;
            // Kotlin's indexed-iteration overflow guard; with this list the index never goes
            // negative.
            if (checkedIndex < 0) CollectionsKt.throwIndexOverflow();
            Pair sampleSpec = (Pair) item;
            String sampleName = (String) sampleSpec.getFirst();
            int resId = ((Number) sampleSpec.getSecond()).intValue();
            try {
                DecodedSound decoded = decodeResource(app, resId);
                if (decoded != null) {
                    loadSampleNative(checkedIndex, decoded.samples, decoded.channels, decoded.sampleRate);
                    sampleIndexByName.put(sampleName, checkedIndex);
                    loaded++;
                } else {
                    Log.e("TaikoAudio", "Gagal decode " + sampleName);
                }
            } catch (Exception exception) {
                Log.e("TaikoAudio", "Error memuat " + sampleName + ": " + exception.getMessage());
            }
            // Uses the count processed so far: after the third of eight samples, 3*100/8 = 37.
            loadProgress.postValue((index * 100) / sampleList.size());
        }
        // Playback is enabled if even one sample loaded; loadDone is posted true in either case.
        ready = loaded > 0;
        loadDone.postValue(Boolean.TRUE);
        Log.i("TaikoAudio", "Suara dimuat: " + loaded + "/" + sampleList.size());
    }

    /**
     * The sample is looked up by the group argument. When the native stream is closed, this starts
     * at most one reopen thread and drops the hit instead of queuing it. Otherwise it plays at a
     * per-call volume of 1.0.
     */
    public final void play(String name, String group) {
        group.getClass();
        if (!SoundPlayUtils.ready) return;
        Integer sampleIndex = (Integer) sampleIndexByName.get(group);
        if (sampleIndex == null) return;
        if (!isOboeInitialized()) {
            if (reinitRunning.compareAndSet(false, true))
                new Thread(new TaskRunnable(3)).start();
            return;
        }
        playNative(sampleIndex, 1.0f);
    }

    public final int currentSeqStep() {
        return seqCurrentNative();
    }

    public final void setSeqPattern(int[] pattern, int length, int tempo) {
        // The int tempo is widened to the float bpm that the native side takes.
        seqSetPatternNative(pattern, length, tempo);
    }

    public final void setSeqRowSample(int row, String group) {
        group.getClass();
        Integer sampleIndex = (Integer) sampleIndexByName.get(group);
        // Unknown or failed names are sent as -1.
        seqSetRowSampleNative(row, sampleIndex != null ? sampleIndex : -1);
    }

    public final void seqStart() {
        seqStartNative();
    }

    public final void seqStop() {
        seqStopNative();
    }

    public final void setVolume(float volume) {
        // Clamps before storing and forwarding: 1.5 becomes 1.0 and -0.2 becomes 0.0.
        SoundPlayUtils.volume = RangesKt.coerceIn(volume, 0.0f, 1.0f);
        setGlobalVolumeNative(SoundPlayUtils.volume);
    }
}
