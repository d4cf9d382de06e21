/*
 * Plans a motion over a distance as up to three stages with linear velocity, using the start
 * velocity, an acceleration, a speed limit and a time limit. plan must run first. getInterpolation
 * then turns elapsed time into a position by integrating those stages, and records the time and
 * raw distance. getProgress and isDone read those recorded values back. The position is offset
 * plus the distance, or offset minus it when reversed.
 */
package unnamed;

public class MotionProfile implements AnimationCurve {
    /**
     * Values stored in phase. 1 is a single ramp from startVelocity to zero. 2 adds a second ramp
     * from peakVelocity down to endVelocity, which plan sets to zero. 3 holds speedLimit through
     * stage two and then brakes over stage three.
     */
    private static final int PROFILE_DECEL_ONLY        = 1;
    private static final int PROFILE_ACCEL_ONLY        = 2;
    private static final int PROFILE_FULL_MOTION       = 3;
    /**
     * Tolerance used by isDone for both velocity and distance.
     */
    private static final float EPSILON = 1.0E-5f;

    // Number of stages in the planned motion (1, 2 or 3)
    public int phase;

    /**
     * accelDistance and cruiseDistance are the positions at the end of stages one and two, and
     * targetDistance is the final position, all measured before offset and direction are applied.
     */
    public float accelDistance;
    public float cruiseDistance;
    public float targetDistance;
    public float startVelocity;
    public float peakVelocity;
    public float endVelocity;
    /**
     * Durations of stages one, two and three. velocityAt and getInterpolation subtract them in
     * turn to find which stage contains t.
     */
    public float accelTime;
    public float cruiseTime;
    public float decelTime;
    /**
     * Written by getInterpolation, so isDone and getProgress reflect the most recently sampled
     * time.
     */
    public float lastOutput;
    public float elapsedTime;

    public boolean reversed;
    public float offset;

    public MotionProfile() {
        this.reversed = false;
    }

    @Override
    public final boolean isDone() {
        // The motion counts as done when the direction-adjusted velocity at the last sampled time
        // is below EPSILON and the last raw distance is within EPSILON of targetDistance.
        return getProgress() < EPSILON && Math.abs(targetDistance - lastOutput) < EPSILON;
    }

    @Override
    public final float getProgress() {
        float v = velocityAt(elapsedTime);
        return reversed ? -v : v;
    }

    /**
     * Velocity changes linearly within each stage, e.g. startVelocity 0, peakVelocity 10 and
     * accelTime 2 give 5 at t = 1. Velocity is zero once a plan's stages run out.
     */
    public final float velocityAt(float t) {
        if (t <= accelTime) {
            return startVelocity + (peakVelocity - startVelocity) * t / accelTime;
        }
        if (phase == PROFILE_DECEL_ONLY) {
            return 0;
        }
        float dt = t - accelTime;
        if (dt < cruiseTime) {
            return peakVelocity + (endVelocity - peakVelocity) * dt / cruiseTime;
        }
        if (phase == PROFILE_ACCEL_ONLY) {
            return 0;
        }
        float dt2 = dt - cruiseTime;
        if (dt2 < decelTime) {
            // The last stage ramps endVelocity down to zero over decelTime.
            return endVelocity - dt2 * endVelocity / decelTime;
        }
        return 0;
    }

    // Plans the stages that cover distance from startVel within the acceleration, speed and time limits
    public final void plan(float startVel, float distance, float acceleration, float speedLimit, float timeLimit) {
        targetDistance = distance;

        float effectiveStartVel = startVel;
        // A zero start velocity is replaced by 0.0001 so that the divisions by effectiveStartVel
        // below never divide by zero.
        if (startVel == 0) {
            effectiveStartVel = 0.0001f;
        }

        // Time and distance to brake from effectiveStartVel to zero, e.g. a start of 10 with
        // acceleration 5 gives 2 time units and a distance of 10.
        float decelerationTime = effectiveStartVel / acceleration;
        float decelerationDistance = decelerationTime * effectiveStartVel / 2.0f;

        if (effectiveStartVel < 0.0f) {
            // Negative start velocity
            float peakVel = -effectiveStartVel / acceleration * effectiveStartVel / 2.0f;
            peakVel = (float) Math.sqrt((distance - peakVel) * acceleration);

            // Below speedLimit the plan is two ramps, up from the start velocity to peakVel and
            // then down to zero.
            if (peakVel < speedLimit) {
                phase = PROFILE_ACCEL_ONLY;
                startVelocity = effectiveStartVel;
                peakVelocity = peakVel;
                endVelocity = 0.0f;
                accelTime = (peakVel - effectiveStartVel) / acceleration;
                cruiseTime = peakVel / acceleration;
                accelDistance = accelTime * (effectiveStartVel + peakVel) / 2.0f;
                cruiseDistance = distance;
                targetDistance = distance;
            } else {
                // Otherwise speed is capped: ramp up to speedLimit, hold it for cruiseTime, then
                // brake over decelTime.
                phase = PROFILE_FULL_MOTION;
                startVelocity = effectiveStartVel;
                peakVelocity = speedLimit;
                endVelocity = speedLimit;

                accelTime = (speedLimit - effectiveStartVel) / acceleration;
                decelTime = speedLimit / acceleration;
                float accelDist = accelTime * (effectiveStartVel + speedLimit) / 2.0f;
                float decelDist = decelTime * speedLimit / 2.0f;

                cruiseTime = (distance - accelDist - decelDist) / speedLimit;
                accelDistance = accelDist;
                cruiseDistance = distance - decelDist;
                targetDistance = distance;
            }
        } else if (decelerationDistance >= distance) {
            // Starting velocity alone covers the distance
            phase = PROFILE_DECEL_ONLY;
            startVelocity = effectiveStartVel;
            peakVelocity = 0.0f;
            accelDistance = distance;
            // Braking uniformly to zero takes 2·distance/startVel, e.g. distance 8 at start 4
            // takes 4. Here accelTime holds that braking time.
            float updatedDecelTime = 2.0f * distance / effectiveStartVel;
            accelTime = updatedDecelTime;
        } else {
            // Remaining distance after deceleration phase
            float remainingDist = distance - decelerationDistance;
            float cruiseDuration = remainingDist / effectiveStartVel;
            // If coasting at the start speed and then braking fits inside timeLimit, stage one
            // keeps that constant speed for cruiseDuration and stage two brakes. For example,
            // start 10, acceleration 5 and distance 30 coast for 2 and brake for 2.
            if (cruiseDuration + decelerationTime < timeLimit) {
                phase = PROFILE_ACCEL_ONLY;
                startVelocity = effectiveStartVel;
                peakVelocity = effectiveStartVel;
                endVelocity = 0.0f;
                accelTime = cruiseDuration;
                cruiseTime = decelerationTime;
                accelDistance = remainingDist;
                cruiseDistance = distance;
            } else {
                // This value is a speed. It is the peak reached by accelerating from the start and
                // then braking to zero over exactly distance: sqrt(v²/2 + a·d).
                float fullSpeedDist = (float) Math.sqrt(
                        effectiveStartVel * effectiveStartVel / 2.0f + acceleration * distance);
                float fullAccelTime = (fullSpeedDist - effectiveStartVel) / acceleration;
                float fullDecelTime = fullSpeedDist / acceleration;

                // When that peak is under the limit, the plan is two ramps with no constant-speed
                // stretch.
                if (fullSpeedDist < speedLimit) {
                    phase = PROFILE_ACCEL_ONLY;
                    startVelocity = effectiveStartVel;
                    peakVelocity = fullSpeedDist;
                    endVelocity = 0.0f;
                    accelTime = fullAccelTime;
                    cruiseTime = fullDecelTime;
                    accelDistance = (effectiveStartVel + fullSpeedDist) * fullAccelTime / 2.0f;
                    cruiseDistance = distance;
                } else {
                    phase = PROFILE_FULL_MOTION;
                    startVelocity = effectiveStartVel;
                    peakVelocity = speedLimit;
                    endVelocity = speedLimit;

                    accelTime = (speedLimit - effectiveStartVel) / acceleration;
                    decelTime = speedLimit / acceleration;
                    float accelDist = accelTime * (effectiveStartVel + speedLimit) / 2.0f;
                    float decelDist = decelTime * speedLimit / 2.0f;

                    // The constant-speed stage covers whatever distance the ramps leave. For
                    // example, a start near 0, acceleration 2, speedLimit 4 and distance 20 give
                    // ramps of 2 time units and 4 distance each, leaving 12 at speed 4, so
                    // cruiseTime is 3.
                    cruiseTime = (distance - accelDist - decelDist) / speedLimit;
                    accelDistance = accelDist;
                    cruiseDistance = distance - decelDist;
                    targetDistance = distance;
                }
            }
        }
    }

    @Override
    public final float getInterpolation(float t) {
        float result;

        if (t <= accelTime) {
            // For example, start 0, peak 10 and accelTime 2 give 10·1·1/4 = 2.5 at t = 1.
            result = startVelocity * t + (peakVelocity - startVelocity) * t * t / (2.0f * accelTime);
        } else if (phase == PROFILE_DECEL_ONLY) {
            // Single-stage plans hold at accelDistance, which plan sets to the full distance.
            result = accelDistance;
        } else {
            float dt2 = t - accelTime;
            if (dt2 < cruiseTime) {
                result = accelDistance + peakVelocity * dt2 + (endVelocity - peakVelocity) * dt2 * dt2 / (2.0f * cruiseTime);
            } else if (phase == PROFILE_ACCEL_ONLY) {
                // Two-stage plans stop at cruiseDistance, which plan sets to the full distance.
                result = cruiseDistance;
            } else {
                float dt3 = dt2 - cruiseTime;
                if (dt3 <= decelTime) {
                    result = cruiseDistance + endVelocity * dt3 - endVelocity * dt3 * dt3 / (2.0f * decelTime);
                } else {
                    // After every stage has passed, the output settles at targetDistance.
                    result = targetDistance;
                }
            }
        }

        lastOutput = result;
        elapsedTime = t;
        // reversed mirrors travel about offset, e.g. offset 100 and distance 30 give 70 instead of
        // 130.
        return reversed ? offset - result : offset + result;
    }
}
