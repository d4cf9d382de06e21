/*
 * Supplies a View on request through a single getView method.
 */
package unnamed;

import android.view.View;

public interface ViewProvider {
    View getView();
}
