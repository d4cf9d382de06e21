/*
 * Provider whose get builds one of three objects chosen by kind, reading the two untyped arguments
 * as that case's inputs. Kind 0 runs a scoped provider through the container's registry. Kind 1
 * wraps a context and a string. Any other kind builds a ServiceImpl.
 */
package unnamed;

import android.content.Context;

public final class ProviderFactory2 implements Provider2 {
  public final int kind;
  public final Object arg1;
  public final Object arg2;

  public ProviderFactory2(int kind, Object arg1, Object arg2) {
    this.kind = kind;
    this.arg1 = arg1;
    this.arg2 = arg2;
  }

  @Override
  public final Object get() {
    int kind = this.kind;
    Object arg2 = this.arg2;
    Object arg1 = this.arg1;
    switch (kind) {
      case 0:
        Config config = (Config) arg1;
        Container container = (Container) arg2;
        return container.registry.execute(new ScopedProvider(container, config));
      case 1:
        Context context = (Context) arg1;
        String str = (String) arg2;
        Object contextHolder = new ContextHolder(context, str);
        return contextHolder;
      // Any kind other than 0 or 1 lands here, so arg1 must then be a ComponentHolder and arg2 a
      // Context, or the casts fail.
      default:
        ComponentHolder componentHolder = (ComponentHolder) arg1;
        Context context2 = (Context) arg2;
        Object key = ComponentHolder.key;
        return new ServiceImpl(context2, componentHolder.getValue(), (ServiceType) componentHolder.registry.get(ServiceType.class));
    }
  }
}
