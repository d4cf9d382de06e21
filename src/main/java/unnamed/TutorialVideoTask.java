/*
 * Runs one of five jobs for a TutorialVideoExporter, chosen by taskId: clearing stale cache files,
 * draining encoded output into the muxer, drawing the frame bitmap onto the input surface, waiting
 * for the drain thread before release, or signalling end of input. The jobs share the exporter's
 * fields. failure keeps only the first error recorded, stopping ends the drain loop, and a failed
 * frame clears running. Any throwable that escapes a job is rethrown unchecked.
 */
package unnamed;

import android.graphics.Canvas;
import android.media.MediaCodec;
import android.util.Log;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class TutorialVideoTask implements Runnable {
    public final TutorialVideoExporter encoder;
    public final int taskId;

    public TutorialVideoTask(TutorialVideoExporter exporter, int taskId) {
        this.taskId = taskId;
        this.encoder = exporter;
    }

    /**
     * Runs one of the exporter's background jobs, selected by {@code taskId}.
     */
    @Override
    public final void run() {
        try {
            switch (taskId) {
                case 0: {
                    // deletes cached files older than one hour
                    TutorialVideoExporter exporter = this.encoder;

                    // The cutoff is 60 × 60 × 1000 = 3,600,000 ms before now; listFiles returns
                    // null if the directory cannot be listed.
                    long cutoff = System.currentTimeMillis() - 60L * 60L * 1000L;
                    File[] files = exporter.context.getCacheDir().listFiles(new StaleFileFilter(cutoff));
                    if (files != null) {
                        int index = 0;
                        int count = files.length;
                        while (index < count) {
                            files[index].delete();
                            index++;
                        }
                    }
                    break;
                }
                case 1: {
                    // pulls encoded samples from the codec into the muxer until end of stream
                    TutorialVideoExporter exporter = this.encoder;
                    MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                    // trackIndex stays -1 until the output format arrives, so no sample is written
                    // before addTrack and start.
                    int trackIndex = -1;
                    try {
                        while (!exporter.stopping) {
                            int outputIndex = exporter.encoder.dequeueOutputBuffer(bufferInfo, 10_000L);
                            if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                                // The muxer needs its track from the codec's output format before
                                // start and before any writeSampleData.
                                trackIndex = exporter.muxer.addTrack(exporter.encoder.getOutputFormat());
                                exporter.muxer.start();
                                continue;
                            }

                            // Other negative codes, such as a timeout, hold no buffer, so the loop
                            // polls again.
                            if (outputIndex < 0) {
                                continue;
                            }

                            ByteBuffer data = exporter.encoder.getOutputBuffer(outputIndex);
                            // Codec config data is skipped because addTrack already took the
                            // format; empty buffers are skipped too.
                            boolean config = (bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;

                            if (data != null && bufferInfo.size > 0 && !config && trackIndex >= 0) {
                                long baseTimeUs = exporter.startOffsetUs;
                                // A startOffsetUs below 0 means nothing has been written yet, so
                                // the first sample's time becomes the base. Example: a first
                                // sample at 5,000,000 µs is written at 0, and a later one at
                                // 5,033,333 µs is written at 33,333.
                                if (baseTimeUs < 0) {
                                    baseTimeUs = bufferInfo.presentationTimeUs;
                                    exporter.startOffsetUs = baseTimeUs;
                                }

                                bufferInfo.presentationTimeUs -= baseTimeUs;
                                exporter.recordingEndUs = bufferInfo.presentationTimeUs;
                                ((Buffer) data).position(bufferInfo.offset);
                                ((Buffer) data).limit(bufferInfo.offset + bufferInfo.size);
                                exporter.muxer.writeSampleData(trackIndex, data, bufferInfo);
                            }

                            // Every dequeued buffer goes back to the codec, written or not, or the
                            // codec runs out of output buffers.
                            exporter.encoder.releaseOutputBuffer(outputIndex, false);

                            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                break;
                            }
                        }

                        boolean muxerStarted = trackIndex >= 0;
                        if (muxerStarted && !exporter.stopping) {
                            exporter.muxer.stop();
                        }
                    } catch (Throwable returnVal) {
                        // Only the first recorded failure is kept; later errors are logged but do
                        // not replace it.
                        Log.e("TutorialVideo", "video drain failed", returnVal);
                        Throwable firstError = exporter.failure;
                        exporter.failure = firstError != null ? firstError : returnVal;
                    }
                    break;
                }
                case 2: {
                    // draws the current frame bitmap onto the encoder's input surface
                    TutorialVideoExporter exporter = this.encoder;
                    try {
                        // unlockCanvasAndPost runs in finally, so the canvas is posted even if
                        // drawBitmap throws.
                        Canvas canvas = exporter.inputSurface.lockHardwareCanvas();
                        try {
                            canvas.drawBitmap(exporter.frameBitmap, 0.0f, 0.0f, null);
                        } finally {
                            exporter.inputSurface.unlockCanvasAndPost(canvas);
                        }
                    } catch (Throwable returnVal) {
                        try {
                            Log.e("TutorialVideo", "submit frame failed", returnVal);
                            Throwable firstError = exporter.failure;
                            exporter.failure = firstError != null ? firstError : returnVal;
                            exporter.running = false;
                        } catch (Throwable nested) {
                            // If logging or recording throws, drawing is still cleared before the
                            // error propagates, as on the normal path below.
                            exporter.drawing.set(false);
                            throw nested;
                        }
                    }
                    exporter.drawing.set(false);
                    break;
                }
                case 3: {
                    TutorialVideoExporter exporter = this.encoder;
                    Thread drainThread = exporter.drainThread;
                    if (drainThread != null) {
                        // Waits at most 2,000 ms, then releases even if draining continues; an
                        // interrupt reaches the outer catch.
                        drainThread.join(2_000L);
                    }
                    exporter.release();
                    break;
                }
                default: {
                    TutorialVideoExporter exporter = this.encoder;
                    try {
                        // Tells the encoder that no more frames will come, so it emits a buffer
                        // flagged end of stream, which ends the drain loop.
                        exporter.encoder.signalEndOfInputStream();
                    } catch (Throwable returnValue) {
                        Throwable firstError = exporter.failure;
                        exporter.failure = firstError != null ? firstError : returnValue;
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows anything escaping a job, including a checked InterruptedException from
            // join, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions such as InterruptedException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable pass as T; the return type only lets callers
        // write throw.
        throw (T) thrown;
    }
}
