/*
 * Plain holder for an event deque, a MotionEvent slot and a freshly made GestureTracker.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.ArrayDeque;

public final class MotionEventQueue {
    public final ArrayDeque events = new ArrayDeque();
    public MotionEvent lastEvent;
    public GestureTracker gestureTracker = new GestureTracker();
}
