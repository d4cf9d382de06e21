/*
 * Packs many single-method callbacks into one object that holds a payload and a kind. Each
 * callback casts payload to the type it needs. Only execute and cancelOrHandle look at kind. Every
 * other method relies on the creator having supplied a payload of the right type for that use.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.internal.CheckableImageButton;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class MultiTaskAdapter implements IconUpdateAction, SuccessListener, TaskContinuation, ApplyInsetsListener, RemovalHandle, SynchronizationGuard.CriticalSection, Interceptor, CompletionListener {
    // Selects which wrapped task the shared callbacks run
    public final int kind;
    /**
     * Target of whichever callback runs. Its runtime type must match that callback's cast, or a
     * ClassCastException follows.
     */
    public final Object payload;

    public MultiTaskAdapter(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public void announceContentDescription() {
        IconLayout layout = (IconLayout) this.payload;
        int i = IconLayout.DEFAULT_MODE;
        CheckableImageButton checkableImageButton = layout.iconButton;
        // Reapplies the layout's icon state to its icon button, passing the button's current
        // content description back in.
        IconUtils.updateIcon(checkableImageButton, layout.iconState, checkableImageButton.getContentDescription());
    }

    // Drops the first occurrence of this callback from the shared list
    public void removeFromList() {
        Function2 onStart = (Function2) this.payload;
        // The new list is built under the registry lock and then swapped in, so the old list
        // object is not modified here. Only the first equal element is skipped, e.g. removing a
        // from [a, b, a] leaves [b, a].
        synchronized (ListenerRegistry.lock) {
            Iterable listeners = ListenerRegistry.listeners;
            ArrayList destination = new ArrayList<>(CollectionUtils2.sizeOrDefault(listeners, 10));
            boolean notYetRemoved = true;
            for (Object element : listeners) {
                boolean keep = true;
                if (notYetRemoved && Intrinsics.areEqual(element, onStart)) {
                    notYetRemoved = false;
                    keep = false;
                }
                if (keep) {
                    destination.add(element);
                }
            }
            ListenerRegistry.listeners = destination;
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public Object execute() {
        // Kind 6 cleans the event store, kind 7 loads client metrics, and kind 8 hands an Uploader
        // payload to Uploader.c. Any other kind takes the WorkInitializer path, so it needs a
        // WorkInitializer payload.
        switch (this.kind) {
            case 6:
                return ((EventStore) this.payload).cleanUp();
            case 7:
                return ((ClientHealthMetricsStore) this.payload).loadClientMetrics();
            case 8:
                return Uploader.c((Uploader) this.payload);
            default:
                return WorkInitializer.a((WorkInitializer) this.payload);
        }
    }

    @Override
    public Object countDown(Result task) {
        // Releases one count on the payload latch whatever the task's outcome, and always returns
        // null.
        CountDownLatch latch = (CountDownLatch) this.payload;
        ExecutorService executorService = TaskExecutors.defaultExecutor;
        latch.countDown();
        return null;
    }

    @Override
    public void cancelOrHandle(Result result) {
        // Kind 10 completes the payload intent and kind 11 resolves the pending work's completion
        // with null. Any other kind cancels a ScheduledFuture without interrupting it if it is
        // already running.
        switch (this.kind) {
            case 10:
                WakefulIntents.complete((Intent) this.payload);
                break;
            case 11: {
                TaskRunner.PendingWork work = (TaskRunner.PendingWork) this.payload;
                int i = TaskQueue.MODE;
                work.completion.setResult(null);
                break;
            }
            default:
                ((ScheduledFuture) this.payload).cancel(false);
                break;
        }
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View v, InsetsSnapshot insets) {
        InsetsState state = (InsetsState) this.payload;
        ArrayList arrayList = state.consumers;
        InsetsSnapshot.Impl impl = insets.impl;
        // Combines the insets of the two type masks, once honoring visibility and once ignoring
        // it.
        EdgeInsets waterfallsInsets = EdgeInsets.combine(impl.getInsets(519), impl.getInsets(64));
        EdgeInsets systemGestureInsets = EdgeInsets.combine(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));
        // Consumers are updated only when either combined value changed, so repeated identical
        // dispatches trigger no refresh. Consumers are walked from last to first.
        if (!waterfallsInsets.equals(state.insets) || !systemGestureInsets.equals(state.ignoringVisibilityInsets)) {
            state.insets = waterfallsInsets;
            state.ignoringVisibilityInsets = systemGestureInsets;
            for (int i = arrayList.size() - 1; i >= 0; i--) {
                InsetsConsumer consumer = (InsetsConsumer) arrayList.get(i);
                consumer.insets = waterfallsInsets;
                consumer.ignoringVisibilityInsets = systemGestureInsets;
                consumer.refresh();
            }
        }
        // Nothing is consumed: the incoming insets are returned as received.
        return insets;
    }

    @Override
    public void onSuccess(Object t) {
        ((EditorTask) this.payload).deliver(t);
    }

}
