package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import sound.recorder.widget.util.SafeFrameLayout;

import taiko.virtual.instrument.R;

/**
 * View binding of GameActivity's layout: the navigation host above the banner container.
 */
public final class v4 {
    public final LinearLayout root;
    public final SafeFrameLayout adContainer;

    private v4(LinearLayout root) {
        this.root = root;
        this.adContainer = root.findViewById(R.id.adContainer);
    }

    public static v4 inflate(LayoutInflater inflater) {
        return new v4((LinearLayout) inflater.inflate(R.layout.activity_game, null, false));
    }
}
