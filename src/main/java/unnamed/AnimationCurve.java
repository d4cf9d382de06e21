/*
 * Contract for a curve that reports its progress, maps a time to an interpolated value, and says
 * when it is finished.
 */
package unnamed;

public interface AnimationCurve {
    float getProgress();

    float getInterpolation(float time);

    boolean isDone();

}
