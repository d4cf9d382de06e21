/*
 * Coroutine context element that carries a name string. All instances share one static key, so a
 * context holds at most one name. Equality and hashing depend only on the name, and toString
 * renders it as CoroutineName(name).
 */
package unnamed;

public final class CoroutineName extends AbstractCoroutineContextElement {
   public static final Key key;
   public final java.lang.String name;

   static {
      key = new Key(null);
   }

   public CoroutineName(String name) {
      super(key);
      this.name = name;
   }

   @Override
   public boolean equals(java.lang.Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CoroutineName)) {
         return false;
      } else {
         if (!ArgChecks.areEqual(this.name, ((CoroutineName) other).name)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // Calls hashCode on the name directly, so a null name makes this throw NullPointerException.
      return this.name.hashCode();
   }

   @Override
   public java.lang.String toString() {
      return "CoroutineName(" + this.name + ')';
   }

   public static final class Key implements ContextKey {
      /**
       * The marker argument is ignored; this only forwards to the private constructor.
       */
      public Key(DefaultConstructorMarker marker) {
         this();
      }

      private Key() {
      }
   }
}
