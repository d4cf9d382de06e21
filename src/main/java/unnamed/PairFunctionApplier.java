/*
 * Takes a list of exactly two functions and combines them into a Pair; a list of any other size
 * fails through Assert.fail.
 */
package unnamed;

import java.util.List;

public final class PairFunctionApplier implements Function2 {
  @Override
  public final Object apply(Object o) {
    List list = (List) o;
    list.getClass();
    if (list.size() != 2) {
      Assert.fail("Function should have exactly 2 params, but %d were given.", list.size());
      throw null;
    }
    Function2 first = (Function2) list.get(0);
    Function2 second = (Function2) list.get(1);
    return new Pair(first, second);
  }
}
