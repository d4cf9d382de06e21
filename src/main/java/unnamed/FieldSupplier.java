/*
 * Supplies the second element of the held ComponentTriple, reading that field again on each
 * provide call.
 */
package unnamed;

public final class FieldSupplier implements LazyProvider {
  public final ComponentTriple component;

  private FieldSupplier(ComponentTriple provider) {
    this.component = provider;
  }

  @Override
  public final Object provide() {
    return component.second;
  }

  public static FieldSupplier of(ComponentTriple provider) {
    return new FieldSupplier(provider);
  }
}
