/*
 * Fills accessibility node info for the owning view: it can take focus only when the flag is set
 * and the view holds focusable content, and the focused view's rectangle is reported.
 */
package unnamed;

import android.view.View;

public final class AccessibilityFocusDelegate extends BaseListener implements AccessibilityDelegate {
    
    @Override
    public final void populateNodeInfo(NodeInfo nodeInfo) {
        View owner = Support.requireView(this);
        // The flag is checked first, so hasFocusable is not called while the flag is off.
        boolean flag = Flags.viewFocusFixEnabled && Support.requireView(this).hasFocusable();
        nodeInfo.setCanFocus(flag);
        View focused = owner.findFocus();
        if (focused != null) {
            nodeInfo.setFocusRect(FocusUtils.focusRect(focused, owner));
        }
    }
}
