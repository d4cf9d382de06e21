/*
 * Removes the end icon's long-click handling when the delegate detaches, clearing both the
 * holder's stored listener and the icon button's own listener.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public class PasswordToggleDelegate extends EndIconDelegate {
    public PasswordToggleDelegate(final TextInputLayoutHolder holder) {
        super(holder);
    }
    
    @Override
    public final void detach() {
        TextInputLayoutHolder holder = this.host;
        holder.endIconLongClickListener = null;
        CheckableImageButton button = holder.endIconView;
        button.setOnLongClickListener(null);
        IconViews.setLongClickListener(button, null);
    }
}
