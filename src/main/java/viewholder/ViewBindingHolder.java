/*
 * A plain holder of four views fixed at construction. The field names only give positions, so
 * which view each field holds depends on the order in which the caller passes them.
 */
package viewholder;

import android.view.View;

/**
 * The older screens' binding: the root and three views of the layout, in the order the screen
 * passes them (BeforeSplashScreen: animation, root, title; HomeActivity: banner, exit, play).
 */
public final class ViewBindingHolder {
    public final View root;
    public final View secondView;
    public final View thirdView;
    public final View fourthView;

    public ViewBindingHolder(View root, View secondView, View thirdView, View fourthView) {
        this.root = root;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }
}
