/*
 * Animates a float from an initial to a target value over a fixed duration, after a fixed delay,
 * shaped by an easing curve. Millisecond settings are converted to nanoseconds once, in the
 * constructor. valueAt subtracts the delay, clamps the time to the duration, eases the resulting
 * fraction and blends the two values. velocityAt estimates speed from the value difference over
 * the preceding millisecond.
 */
package unnamed;

public final class TimedEasingSpec implements FloatSpec {
    public final int durationMs;
    public final Curve easing;
    public final long durationNanos;
    public final long delayNanos;

    public TimedEasingSpec() {
        // Mask 7 sets all three default bits: 300 ms duration, no delay and Easings.DEFAULT.
        this(0, 0, null, 7, null);
    }

    public TimedEasingSpec(final int durationMs, final int delayMs, final Curve easing, final int mask, final DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 selects the default duration, bit 1 the default delay and bit 2 the default
        // easing. For example, mask 5 gives 300 ms, the passed delay and the default curve.
        this((mask & 0x1) != 0x0 ? 300 : durationMs, (mask & 0x2) != 0x0 ? 0 : delayMs, (mask & 0x4) != 0x0 ? Easings.DEFAULT : easing);
    }

    public TimedEasingSpec(final int durationMs, final int delayMs, final Curve easing) {
        this.durationMs = durationMs;
        this.easing = easing;
        // Multiplying by a long keeps the conversion in 64 bits, e.g. 300 ms becomes 300,000,000
        // ns.
        this.durationNanos = durationMs * 1000_000L;
        this.delayNanos = delayMs * 1000_000L;
    }

    @Override
    public final long totalDurationNanos(final float initialValue, final float targetValue, final float initialVelocity) {
        // Total time is delay plus duration and ignores the values and velocity.
        return this.delayNanos + this.durationNanos;
    }

    @Override
    public final float endVelocity(final float initialValue, final float targetValue, final float initialVelocity) {
        return this.velocityAt(this.totalDurationNanos(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }

    @Override
    public final float valueAt(long playTimeNanos, final float initialValue, final float targetValue, final float initialVelocity) {
        playTimeNanos -= this.delayNanos;
        if (playTimeNanos < 0L) {
            playTimeNanos = 0L;
        }
        final long durationNanos = this.durationNanos;
        long min;
        if (playTimeNanos > durationNanos) {
            min = durationNanos;
        }
        else {
            min = playTimeNanos;
        }
        // A zero duration jumps straight to fraction 1, so the value is the target right after the
        // delay, and no division by zero occurs.
        final float fraction = (this.durationMs == 0) ? 1.0f : (min / (float)durationNanos);
        final float eased = this.easing.transform(fraction);
        // Linear blend of the eased fraction, e.g. initial 10, target 20 and eased 0.25 give 12.5.
        return targetValue * eased + (1.0f - eased) * initialValue;
    }

    @Override
    public final float velocityAt(long playTimeNanos, final float initialValue, final float targetValue, final float initialVelocity) {
        playTimeNanos -= this.delayNanos;
        if (playTimeNanos < 0L) {
            playTimeNanos = 0L;
        }
        final long durationNanos = this.durationNanos;
        long clamped;
        if (playTimeNanos > durationNanos) {
            clamped = durationNanos;
        }
        else {
            clamped = playTimeNanos;
        }
        // At the animation's start no difference can be taken, so the caller's initial velocity is
        // returned unchanged.
        if (clamped == 0L) {
            return initialVelocity;
        }
        // Backward difference over 1 ms (1,000,000 ns), multiplied by 1000 to give units per
        // second.
        final float previous = this.valueAt(clamped - 1_000_000L, initialValue, targetValue, initialVelocity);
        return (this.valueAt(clamped, initialValue, targetValue, initialVelocity) - previous) * 1000.0f;
    }

    @Override
    public final VectorConverter vectorize(final TypeConverter converter) {
        // The converter is not used; the vectorizer wraps this spec.
        return new FloatSpecVectorizer(this);
    }
}
