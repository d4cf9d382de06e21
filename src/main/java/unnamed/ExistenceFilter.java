/*
 * Holds a count and an optional NameFilter; the one-argument constructor leaves unchangedNames
 * null, which toString then prints as null.
 */
package unnamed;

public final class ExistenceFilter {
   public final int count;
   public NameFilter unchangedNames;

   public ExistenceFilter (int count, NameFilter unchangedNames) {
      this.count = count;
      this.unchangedNames = unchangedNames;
   }

   @Override
   public final String toString() {
      return "ExistenceFilter{count=" + this.count + ", unchangedNames=" + this.unchangedNames + "}";
   }

   public ExistenceFilter (int count) {
      this.count = count;
   }
}
