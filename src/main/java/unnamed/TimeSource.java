package unnamed;

public final class TimeSource implements TimeProvider {

  /**
   * Single shared instance, since the class holds no state.
   */
  public final static TimeSource instance = new TimeSource();

  private TimeSource() {
  }

  public final TimeStamp now() {
    // This is wall-clock time, so it can jump if the system clock is changed.
    return new TimeStamp(System.currentTimeMillis());
  }
}
