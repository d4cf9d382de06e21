/*
 * Pairs a fixed value with the source taken from the provider at construction; later provider
 * changes aren't seen.
 */
package unnamed;

public final class ValueHolder3 implements ValueWithSource {

  public ValueSource source;
  public final Object value;

  public ValueHolder3(Object value, SourceProvider provider) {
    this.value = value;
    this.source = provider.source;
  }

  @Override
  public final Object getValue() {
    return this.value;
  }

  @Override
  public final ValueSource getSource() {
    return this.source;
  }

}
