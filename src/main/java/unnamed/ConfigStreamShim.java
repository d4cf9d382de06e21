/*
 * Schema seeded with the default config-stream message instance.
 */
package unnamed;

public final class ConfigStreamShim extends BaseSchema {

  public ConfigStreamShim(ConfigStreamSink sink) {
    super(ConfigStreamMessage.defaultInstance());
  }
}
