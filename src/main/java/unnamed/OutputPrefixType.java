/*
 * Defines exactly three named output prefix types; the private constructor prevents any others.
 */
package unnamed;

public final class OutputPrefixType {
  public static final OutputPrefixType TINK = new OutputPrefixType("TINK");
  public static final OutputPrefixType CRUNCHY = new OutputPrefixType("CRUNCHY");
  /** No prefix */
  public static final OutputPrefixType NO_PREFIX = new OutputPrefixType("NO_PREFIX");

  public final String name;

  private OutputPrefixType(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    // Returns the constant's own name, e.g. "NO_PREFIX".
    return name;
  }
}
