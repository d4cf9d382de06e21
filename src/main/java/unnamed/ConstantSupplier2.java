/*
 * Wraps one ProvidedValue and returns that same object from get on every call, behind the
 * EmptySetProvider interface.
 */
package unnamed;

public final class ConstantSupplier2 implements EmptySetProvider {
  public final ProvidedValue value;

  private ConstantSupplier2(ProvidedValue programBinder) {
    this.value = programBinder;
  }

  public static ConstantSupplier2 of(ProvidedValue value) {
    return new ConstantSupplier2(value);
  }

  @Override
  public final Object get() {
    return value;
  }
}
