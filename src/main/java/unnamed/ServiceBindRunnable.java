/*
 * Runs once the overlay service binds: it wraps the binder as a service client, stores it on the
 * connection's client, registers a death recipient, then drains the tasks queued while binding. A
 * local in-process implementation is used directly, and any other binder gets a proxy. Queued
 * tasks run in order while the pending list's lock is held, and the list is cleared afterwards.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public final class ServiceBindRunnable implements Runnable {

  public final OverlayServiceConnection host;
  public final IBinder binder;

  public ServiceBindRunnable(OverlayServiceConnection host, IBinder binder) {
    this.host = host;
    this.binder = binder;
  }

  @Override
  public final void run() {
      IBinder binder = this.binder;
      int stubMarker = OverlayServiceStub.CLASS_MARKER;
      LmdOverlayService client;
      if (binder == null) {
          client = null;
      } else {
          // queryLocalInterface yields the implementation itself only when the service lives in
          // this process.
          IInterface local = binder.queryLocalInterface("com.google.android.play.core.lmd.protocol.ILmdOverlayService");
          if (local instanceof LmdOverlayService) {
              client = (LmdOverlayService) local;
          } else {
              client = new LmdOverlayServiceProxy(binder);
          }
      }

      OverlayServiceClient serviceClient = this.host.client;
      serviceClient.service = client;
      ClientLogger clientLogger = serviceClient.logger;
      clientLogger.log("linkToDeath");

      // A failed linkToDeath is only logged and does not stop the queued tasks from running.
      try {
          IInterface service = serviceClient.service;
          if (service == null) {
              throw null;
          }

          service.asBinder().linkToDeath(serviceClient.deathRecipient, 0);
      } catch (RemoteException e) {
          ClientLogger failureLogger = this.host.client.logger;
          Object[] args = new Object[0];
          failureLogger.logError(e, "linkToDeath failed", args);
      }

      OverlayServiceClient connected = this.host.client;
      connected.binding = false;
      synchronized (connected.pendingTasks) {
          ArrayList pending = connected.pendingTasks;
          // The size is read once, so tasks are run by index up to that count and the list is
          // cleared only after all of them.
          int size = pending.size();
          int index = 0;
          while (index < size) {
              Object task = pending.get(index);
              index++;
              ((Runnable) task).run();
          }

          connected.pendingTasks.clear();
      }
  }
}
