/*
 * Bundles the drum screen's views into one immutable object that TaikoActivity fills through the
 * public constructor after its own lookups. The activity then reaches every view through one field
 * instead of searching again. The eight pad images btn1 to btn8 correspond, in order, to
 * DrumTouchListener indices 0 to 7, and each is given its own listener.
 */
package layouts;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentContainerView;

import sound.recorder.widget.util.MusicAnimationView;

/** The views of taiko_activity that TaikoActivity keeps; it looks them up itself. */
public final class TaikoActivityBinding {
    public final RelativeLayout root;
    public final FrameLayout bannerID;
    public final ImageView btn1;
    public final ImageView btn2;
    public final ImageView btn3;
    public final ImageView btn4;
    public final ImageView btn5;
    public final ImageView btn6;
    public final ImageView btn7;
    public final ImageView btn8;
    public final FragmentContainerView fragmentFileViewer;
    public final ImageView ivStop;
    public final RelativeLayout rootLayout;
    public final MusicAnimationView musicView;
    public final RelativeLayout progressCustom;

    /**
     * Every argument is stored exactly as given, nulls included; nothing here checks them.
     */
    public TaikoActivityBinding(RelativeLayout root, FrameLayout bannerID, ImageView btn1, ImageView btn2,
            ImageView btn3, ImageView btn4, ImageView btn5, ImageView btn6, ImageView btn7, ImageView btn8,
            FragmentContainerView fragmentFileViewer, ImageView ivStop, RelativeLayout rootLayout,
            MusicAnimationView musicView, RelativeLayout progressCustom) {
        this.root = root;
        this.bannerID = bannerID;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.fragmentFileViewer = fragmentFileViewer;
        this.ivStop = ivStop;
        this.rootLayout = rootLayout;
        this.musicView = musicView;
        this.progressCustom = progressCustom;
    }
}
