/*
 * Thread-local storage for the current Context2, where each thread keeps its own attached context
 * and an empty slot reads as ROOT. attach returns the previous context so that the caller can
 * later pass it to detach. detach restores that context and logs a severe error with a stack trace
 * when the context being detached is not the current one.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class ae6 extends Context2.ContextStorage {

  public static final Logger logger = Logger.getLogger(ae6.class.getName());

  public final static ThreadLocal contextHolder = new ThreadLocal();

  @Override
  public final Context2 current() {
    Context2 context = (Context2) contextHolder.get();
    if (context == null) {
      context = Context2.ROOT;
    }

    return context;
  }

  @Override
  public final void detach(Context2 toDetach, Context2 toRestore) {
    if (this.current() != toDetach) {
      Level level = Level.SEVERE;
      Throwable trace = new Throwable();
      logger.log(level, "Context was not attached when detaching", trace.fillInStackTrace());
    }

    // The root context is stored as an empty slot.
    if (toRestore != Context2.ROOT) {
      contextHolder.set(toRestore);
    } else {
      contextHolder.set(null);
    }
  }

  @Override
  public final Context2 attach(Context2 toAttach) {
    Context2 previous = this.current();
    contextHolder.set(toAttach);
    return previous;
  }
}
