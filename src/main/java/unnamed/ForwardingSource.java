/*
 * Abstract uq5 that passes each a, close and p0 call to a wrapped source; subclasses can override
 * close or p0 to add behavior.
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingSource implements uq5 {
   public final uq5 delegate;

   public ForwardingSource(uq5 source) {
      source.getClass();
      this.delegate = source;
   }

   @Override
   public final cf6 a() {
      return this.delegate.a();
   }

   @Override
   public void close() throws IOException {
      this.delegate.close();
   }

   @Override
   public long p0(v50 tx, long timeout) {
      tx.getClass();
      return this.delegate.p0(tx, timeout);
   }

   @Override
   public final String toString() {
      // Prints as the subclass's simple name around the delegate, for example MySource(inner).
      return this.getClass().getSimpleName() + '(' + this.delegate + ')';
   }
}
