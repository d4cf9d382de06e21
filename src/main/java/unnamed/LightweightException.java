package unnamed;

/** Exception that skips capturing a stack trace. */
public final class LightweightException extends BaseException {

  /**
   * Replaces the trace with an empty array, so throwing skips stack capture and getStackTrace
   * returns nothing.
   */
  @Override
  public final synchronized Throwable fillInStackTrace() {
    setStackTrace(new StackTraceElement[0]);
    return this;
  }

}
