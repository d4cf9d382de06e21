/*
 * Inflates the drum layout detached from its container and resolves the menu button, background,
 * cover image, control panel and drum view by id once. The lookups are unchecked, so an id absent
 * from the layout leaves that field null instead of failing here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import sound.recorder.widget.recording.InstrumentControlPanel;

import taiko.virtual.instrument.R;
import taiko.virtual.instrument.TaikoView;

/**
 * View binding of the drum screen (layout fragment_taiko).
 */
public final class FragmentTaikoBinding {
    public final FrameLayout root;
    public final View menuButton;
    public final View backgroundView;
    public final ImageView coverImage;
    public final InstrumentControlPanel controlPanel;
    public final TaikoView taikoView;

    private FragmentTaikoBinding(FrameLayout root) {
        this.root = root;
        this.menuButton = root.findViewById(R.id.menuButton);
        this.backgroundView = root.findViewById(R.id.backgroundView);
        this.coverImage = root.findViewById(R.id.coverImage);
        this.controlPanel = root.findViewById(R.id.controlPanel);
        this.taikoView = root.findViewById(R.id.taikoView);
    }

    public static FragmentTaikoBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // The cast needs fragment_taiko's root element to be a FrameLayout; any other root throws
        // ClassCastException.
        return new FragmentTaikoBinding((FrameLayout) inflater.inflate(R.layout.fragment_taiko, container, false));
    }
}
