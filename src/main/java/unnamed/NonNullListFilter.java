/*
 * Shared transformer that returns a new list of the input's non-null entries, in order; for
 * example, [a, null, b] gives [a, b], and an empty input gives an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NonNullListFilter implements ResultTransformer {
   public static final NonNullListFilter INSTANCE = new NonNullListFilter();

   private NonNullListFilter() {
   }

   @Override
   public final Object apply(Object input) {
      List list = (List) input;
      ArrayList filtered = new ArrayList<>();
      // The loop casts each element to Candidate, so any other element type throws
      // ClassCastException.
      for (Candidate candidate : (List<Candidate>) list) {
         if (candidate != null) {
            filtered.add(candidate);
         }
      }

      return filtered;
   }
}
