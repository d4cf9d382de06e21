/*
 * Pins an AppBarLayout inside a CoordinatorLayout by rejecting nested scrolls from scrolling
 * content and touches on the bar, so neither moves it.
 */
package sound.recorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

// Returns false from each callback so the app bar does not react to nested scrolls or touches.
public final class CustomAppBarLayoutBehavior extends AppBarLayout.Behavior {
    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View directTargetChild, View target, int axes, int type) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(CoordinatorLayout coordinatorLayout, AppBarLayout child, MotionEvent motionEvent) {
        return false;
    }

    public CustomAppBarLayoutBehavior() {
    }

    /**
     * CoordinatorLayout calls this two-argument constructor when the behavior is named in a layout
     * attribute, so it must stay public.
     */
    public CustomAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
