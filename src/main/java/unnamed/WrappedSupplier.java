/*
 * On each provide call, builds a new WrappedClass around the dependency taken from the source, so
 * every caller gets its own wrapper.
 */
package unnamed;

public final class WrappedSupplier implements LazyProvider {
  public final ScopedProvider source;

  private WrappedSupplier(ScopedProvider source) {
    this.source = source;
  }

  @Override
  public final Object provide() {
    WrappedDependency dependency = (WrappedDependency) source.provide();
    return new WrappedClass(dependency);
  }

  public static WrappedSupplier of(InstanceProvider wrappedService) {
    return new WrappedSupplier(wrappedService);
  }
}
