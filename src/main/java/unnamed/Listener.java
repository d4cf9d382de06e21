/*
 * Callback taking an Event together with an int importance.
 */
package unnamed;

public interface Listener {

  void onEvent(Event event, int importance);
}
