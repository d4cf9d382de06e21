/*
 * Collects initializers keyed by class and turns them into an Initializers value. Each add wraps
 * the function in an Initializer only when the class is new. A duplicate class logs an error and
 * is dropped, so the first registration wins.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class InitializerRegistry {
  public final LinkedHashMap initializers = new LinkedHashMap<>();

  public final void add(ClassKey clazz, Function2 function2) {
    Map map = this.initializers;
    if (!map.containsKey(clazz)) {
      map.put(clazz, new Initializer(clazz, function2));
    } else {
      Logger3.error(LogUtil.concat("A `initializer` with the same `clazz` has already been added: ", clazz.describe(), "."));
    }
  }

  public final Initializers build() {
    DefaultInitializers defaultInitializers = DefaultInitializers.INSTANCE;
    Collection collection = this.initializers.values();
    defaultInitializers.getClass();
    collection.getClass();
    // LinkedHashMap values keep insertion order, so the array lists initializers in add order;
    // copyOf gives Initializers its own array.
    Initializer[] initializerArr = (Initializer[]) collection.toArray(new Initializer[0]);
    return new Initializers(Arrays.copyOf(initializerArr, initializerArr.length));
  }
}
