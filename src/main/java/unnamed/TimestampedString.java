/*
 * Pairs a text with a timestamp; the no-argument form gives null text and timestamp -1.
 */
package unnamed;

public final class TimestampedString {
  public final long timestamp;
  public final String text;

  public TimestampedString() {
    text = null;
    timestamp = -1;
  }

  public TimestampedString(String text, long timestamp) {
    this.text = text;
    this.timestamp = timestamp;
  }
}
