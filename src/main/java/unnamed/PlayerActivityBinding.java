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
 * Views of player_activity (PlayerActivityWidget), under the names the player uses: a the root,
 * b rewind, c forward, d play/pause, e speed, f the seek bar, g the toolbar and h the file name
 * shown in it.
 */
public final class PlayerActivityBinding {
    public final LinearLayout a;
    public final ImageView b;
    public final ImageView c;
    public final ImageView d;
    public final TextView e;
    public final SeekBar f;
    public final Toolbar g;
    public final TextView h;

    private PlayerActivityBinding(LinearLayout a, ImageView b, ImageView c, ImageView d, TextView e, SeekBar f, Toolbar g, TextView h) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
    }

    /** Inflates the layout as the activity's content, not attached to any parent. */
    public static PlayerActivityBinding a(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.player_activity, null, false);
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
                                    return new PlayerActivityBinding((LinearLayout) view, b, c, d, e, f, g, h);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
