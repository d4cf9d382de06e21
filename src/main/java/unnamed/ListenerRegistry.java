/*
 * Holds listeners paired with handlers and delivers each event to every listener on its handler's
 * thread. withPeriod returns another registry that shares the same copy-on-write list but carries
 * a media period key, so every view dispatches to the same listeners. The copy-on-write list lets
 * dispatch iterate a snapshot while the list is changed from other threads.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
  public final CopyOnWriteArrayList listeners;
  public final MediaPeriodKey periodKey;

  public ListenerRegistry() {
    this(new CopyOnWriteArrayList(), 0, null);
  }

  public final ListenerRegistry withPeriod(MediaPeriodKey periodKey) {
    return new ListenerRegistry(this.listeners, 0, periodKey);
  }

  public final void dispatch(ListenerEvent event) {
    Iterator iterator = this.listeners.iterator();

    while(iterator.hasNext()) {
      ListenerAndHandler entry = (ListenerAndHandler)iterator.next();
      RegistryListener listener = entry.listener;
      Handler handler = entry.handler;
      // A fresh task per listener binds this event to that listener.
      ListenerEventTask task = new ListenerEventTask(event, listener);
      String info = HandlerFactory.INFO;
      Looper looper = handler.getLooper();
      Thread thread = looper.getThread();
      boolean alive = thread.isAlive();
      // Run inline on the handler's own thread, otherwise post; skip dead loopers.
      if (alive) {
        if (looper == Looper.myLooper()) {
          task.run();
        } else {
          handler.post(task);
        }
      }
    }

  }

  private ListenerRegistry(CopyOnWriteArrayList listeners, int windowIndex, MediaPeriodKey periodKey) {
    this.listeners = listeners;
    this.periodKey = periodKey;
  }
}
