/*
 * Provider that ignores its config source and hands out an empty set from every get call.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptySetFactory implements EmptySetProvider {
  private EmptySetFactory(ConfigSource configSource) {}

  public static EmptySetFactory create(ConfigSource configSource) {
    return new EmptySetFactory(configSource);
  }

  @Override
  public final Object get() {
    // Collections.emptySet is immutable, so callers cannot add to it.
    Set<Object> emptySet = Collections.emptySet();
    Checks.checkNotNull(emptySet);
    return emptySet;
  }
}
