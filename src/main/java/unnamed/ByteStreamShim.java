/*
 * Builds a message builder seeded with the default byte-stream message instance.
 */
package unnamed;

public final class ByteStreamShim extends MessageBuilderBase {

  public ByteStreamShim(byte[] bytes) {
    super(ByteStreamMessage.defaultInstance());
  }
}
