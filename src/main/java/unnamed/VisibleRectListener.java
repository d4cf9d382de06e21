/*
 * On each visible-rectangle change, moves the host's position target to the rectangle's left and
 * top coordinates, ignoring its width and height.
 */
package unnamed;

import android.graphics.Rect;

public final class VisibleRectListener implements VisibleRectObserver {
    public final RectHost host;

    public VisibleRectListener(final RectHost host) {
        this.host = host;
    }

    @Override
    public final void onVisibleRectChanged(final VisibleRectEvent visibleRectEvent) {
        final Rect rect = visibleRectEvent.rect;
        this.host.getPositionTarget().setPosition(rect.left, rect.top);
    }
}
