/*
 * Inflates the activity layout with no parent and looks up the banner container by id; the
 * layout's root must be a LinearLayout or the cast throws.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import sound.recorder.widget.util.SafeFrameLayout;

import taiko.virtual.instrument.R;

/**
 * View binding of GameActivity's layout: the navigation host above the banner container.
 */
public final class GameActivityBinding {
    public final LinearLayout root;
    public final SafeFrameLayout adContainer;

    private GameActivityBinding(LinearLayout root) {
        this.root = root;
        this.adContainer = root.findViewById(R.id.adContainer);
    }

    public static GameActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes get no parent to apply them until the
        // activity sets this view as its content.
        return new GameActivityBinding((LinearLayout) inflater.inflate(R.layout.activity_game, null, false));
    }
}
