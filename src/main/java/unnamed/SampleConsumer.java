/*
 * For stereo, count frames span count × 2 values of samples.
 */
package unnamed;

/**
 * Receives the rendered mix block by block: interleaved 16-bit stereo samples, count frames per
 * call (Dispatcher kind 16 forwards Mp3Renderer's blocks to it).
 */
public interface SampleConsumer {
    void onSamples(int count, short[] samples);
}
