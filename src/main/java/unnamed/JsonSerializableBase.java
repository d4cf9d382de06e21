/*
 * Gives subclasses a toString that serializes the object to JSON through JsonSerializer with a
 * lenient JsonWriter.
 */
package unnamed;

import java.io.IOException;

public abstract class JsonSerializableBase {

  @Deprecated
  public JsonSerializableBase() {}

  /** @return a JSON string representing this object */
  @Override
  public final String toString() {
    try {
      StringBuilder appendable = new StringBuilder();
      JsonWriter jsonWriter = new JsonWriter(new AppendableWriter(appendable));
      // Lenient strictness lets the writer emit values that strict JSON mode would reject.
      jsonWriter.setStrictness(JsonStrictness.LENIENT);
      JsonSerializer.write(this, jsonWriter);
      return appendable.toString();
    } catch (IOException e) {
      // An IOException is reported, and toString then returns null instead of throwing.
      ErrorReporter.report(e);
      return null;
    }
  }
}
