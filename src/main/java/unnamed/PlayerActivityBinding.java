/*
 * View binding that inflates player_activity and looks up each child view once, failing fast when
 * one is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import taiko.virtual.instrument.R;

/**
 * Views of player_activity (PlayerActivityWidget), named by their ids: btnBackward rewinds,
 * btnForward forwards, btnPlay plays/pauses, btnSpeed sets the speed, and tvTitle is the file name
 * shown in the toolbar.
 */
public final class PlayerActivityBinding {
    public final LinearLayout root;
    public final ImageView btnBackward;
    public final ImageView btnForward;
    public final ImageView btnPlay;
    public final TextView btnSpeed;
    public final SeekBar seekBar;
    public final Toolbar toolbar;
    public final TextView tvTitle;

    /**
     * Private: instances come only from inflate, with every view present.
     */
    private PlayerActivityBinding(LinearLayout root, ImageView btnBackward, ImageView btnForward, ImageView btnPlay, TextView btnSpeed, SeekBar seekBar, Toolbar toolbar, TextView tvTitle) {
        this.root = root;
        this.btnBackward = btnBackward;
        this.btnForward = btnForward;
        this.btnPlay = btnPlay;
        this.btnSpeed = btnSpeed;
        this.seekBar = seekBar;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    /** Inflates the layout as the activity's content, not attached to any parent. */
    public static PlayerActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root gets no parent layout params; the
        // caller attaches it.
        View view = inflater.inflate(R.layout.player_activity, null, false);
        // id always holds the id being looked up, so a failed lookup's message names that view.
        // Lookups stop at the first missing view.
        int id = R.id.btnBackward;
        ImageView b = view.findViewById(id);
        if (b != null) {
            id = R.id.btnForward;
            ImageView c = view.findViewById(id);
            if (c != null) {
                id = R.id.btnPlay;
                ImageView d = view.findViewById(id);
                if (d != null) {
                    id = R.id.btnSpeed;
                    TextView e = view.findViewById(id);
                    if (e != null) {
                        id = R.id.seekBar;
                        SeekBar f = view.findViewById(id);
                        if (f != null) {
                            id = R.id.toolbar;
                            Toolbar g = view.findViewById(id);
                            if (g != null) {
                                id = R.id.tvTitle;
                                TextView h = view.findViewById(id);
                                if (h != null) {
                                    // The layout's root must be a LinearLayout, or this cast
                                    // throws ClassCastException.
                                    return new PlayerActivityBinding((LinearLayout) view, b, c, d, e, f, g, h);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName puts the id's full package:type/entry name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
