/*
 * Adds nothing to FrameLayout: both constructors pass straight to the superclass, so it lays out
 * its children exactly as FrameLayout does.
 */
package sound.recorder.widget.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The banner's container.
 */
public class SafeFrameLayout extends FrameLayout {

    public SafeFrameLayout(Context context) {
        super(context);
    }

    public SafeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
