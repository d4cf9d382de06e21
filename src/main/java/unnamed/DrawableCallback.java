/*
 * Base callback with no-op drawable attach and detach hooks that subclasses may override.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class DrawableCallback {

  public DrawableCallbackBridge bridge;

  public void onDrawableAttached(Drawable drawable) {
  }

  public void onDrawableDetached(Drawable drawable) {
  }
}
