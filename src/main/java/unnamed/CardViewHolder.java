/*
 * Immutable bundle of everything one card binding works with: the host and sound bar it belongs
 * to, the views it draws into, its palette, background, label and corner radius. Every field is
 * final and set only by the constructor, which performs no checks, so a null argument stays null.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

public final class CardViewHolder implements CardBinding {

    public final CardHost host;

    public final SoundBarView dispatcher;

    /**
     * A stored one-argument function; this class never invokes it.
     */
    public final Function1 context;

    public final TextView titleView;

    public final ColorPalette presenter;

    public final ImageView iconView;

    public final FrameLayout container;

    public final String labelText;

    /**
     * Stored by reference, not copied, so changes to this drawable reach any view showing it.
     */
    public final GradientDrawable background;

    public final int cornerRadius;

    public final ImageView badgeView;

    public CardViewHolder(CardHost host, SoundBarView dispatcher, Function1 context, TextView titleView, ColorPalette presenter, ImageView iconView, FrameLayout container, String labelText, GradientDrawable background, int cornerRadius, ImageView badgeView) {
        this.host = host;
        this.dispatcher = dispatcher;
        this.context = context;
        this.titleView = titleView;
        this.presenter = presenter;
        this.iconView = iconView;
        this.container = container;
        this.labelText = labelText;
        this.background = background;
        this.cornerRadius = cornerRadius;
        this.badgeView = badgeView;
    }
}
