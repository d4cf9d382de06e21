/*
 * Provider whose get() returns the shared SharedConstant.value after passing it through
 * ArgChecks.checkNotNull; the module is accepted but not stored.
 */
package unnamed;

public final class ConstantFactory implements ComponentProvider {

  private ConstantFactory(ConstantModule module) {
  }

  @Override
  public final Object get() {
    SharedConstant value = SharedConstant.value;
    ArgChecks.checkNotNull(value);
    return value;
  }

  public static ConstantFactory create(ConstantModule module) {
    return new ConstantFactory(module);
  }
}
