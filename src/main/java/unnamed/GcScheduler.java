/*
 * Schedules garbage-collection passes for a store on a task queue, using the limits held in
 * GcLimits. GcTask.start posts a GARBAGE_COLLECTION timer whose delay depends on its longRunning
 * flag, and does nothing when the configured timeout disables collection. GcTask reads the
 * enclosing scheduler's config, so it can only be created from a GcScheduler instance.
 * TopValueHeap keeps a bounded set of long values ordered by a shared comparator.
 */
package unnamed;

import java.util.PriorityQueue;

public class GcScheduler {

  public final GcLimits config;
  public final GcDelegate store;

  public GcScheduler(GcDelegate store, GcLimits config) {
    this.store = store;
    this.config = config;
  }

  public static class GcLimits {

    public final long timeoutMillis;
    public final int minEntries;
    public final int maxEntries;

    public GcLimits(long timeoutMillis, int minEntries, int maxEntries) {
      this.timeoutMillis = timeoutMillis;
      this.minEntries = minEntries;
      this.maxEntries = maxEntries;
    }
  }

  public class GcTask implements StartableTask {

    public final TaskQueue scheduler;
    public final StoreOwner owner;
    /**
     * Starts false; when set, the next start() uses the longer delay.
     */
    public boolean longRunning;

    public GcTask(TaskQueue scheduler, StoreOwner owner) {
      this.longRunning = false;
      this.scheduler = scheduler;
      this.owner = owner;
    }

    @Override
    public final void start() {
      // A value of -1 disables collection.
      if (GcScheduler.this.config.timeoutMillis != -1L) {
        long delay;
        // A long-running flag stretches the delay from one minute (60000 ms) to five minutes
        // (300000 ms).
        if (this.longRunning) {
          delay = 300000L;
        } else {
          delay = 60000L;
        }

        TaskQueue queue = this.scheduler;
        TaskQueue.TimerKind timer = TaskQueue.TimerKind.GARBAGE_COLLECTION;
        n0 task = new n0(this, 26);
        queue.schedule(timer, delay, task);
      }
    }
  }

  public static class GcOptions {

    public GcOptions(boolean performed, int removedSequences, int removedTargets, int removedEntries) {
    }
  }

  public static class TopValueHeap {

    public static final rc COMPARATOR = new rc(13);
    public final int capacity;
    public final PriorityQueue heap;

    public TopValueHeap(int capacity) {
      this.capacity = capacity;
      this.heap = new PriorityQueue(capacity, COMPARATOR);
    }

    /**
     * Fills the queue up to capacity, then replaces the head only when the new value is smaller:
     * if the head is 10, offering 7 polls it and adds 7, while offering 12 drops 12.
     */
    public final void offer(Long value) {
      PriorityQueue queue = this.heap;
      if (queue.size() < this.capacity) {
        queue.add(value);
      }
      else {
        Long head = (Long) queue.peek();
        long candidate = value.longValue();
        if (candidate < head.longValue()) {
          queue.poll();
          queue.add(value);
        }

      }
    }
  }
}
