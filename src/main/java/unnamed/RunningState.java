/*
 * Immutable animation state that carries a single progress value.
 */
package unnamed;

public final class RunningState implements AnimationState {
  public final float progress;

  public RunningState(float progress) {
    this.progress = progress;
  }

  @Override
  public boolean equals(Object o) {
      if (this == o) {
          return true;
      }
      if (!(o instanceof RunningState)) {
          return false;
      }
      // Float.compare treats NaN as equal to NaN and keeps 0.0 and -0.0 apart, which agrees with
      // Float.hashCode.
      return Float.compare(this.progress, ((RunningState) o).progress) == 0;
  }

  @Override
  public int hashCode() {
      return Float.hashCode(this.progress);
  }

  @Override
  public String toString() {
      return Interpolator.joinFloat("Running(progress=", this.progress, ")");
  }
}
