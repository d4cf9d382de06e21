/*
 * Contract that takes touch events, reports click and view signals as JSON, and can be reset.
 */
package unnamed;

import android.view.MotionEvent;

import org.json.JSONObject;

public interface AdViewListener {
    JSONObject getClickSignals();

    JSONObject getViewSignals();

    void onTouchEvent(MotionEvent event);

    void reset();
}
