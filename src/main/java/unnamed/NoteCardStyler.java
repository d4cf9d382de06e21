/*
 * Applies a ColorPalette to a note row layout by looking up each known child view by id and
 * setting its background, tint or text color. Each lookup is null-checked, so the method works on
 * layouts holding only some of these views, and a repeat call simply overwrites the earlier
 * styling. Rounded backgrounds come from DialogViews.createRoundedDrawable, and the row card and
 * both buttons wrap theirs in a RippleDrawable using the palette's ripple color.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import taiko.virtual.instrument.R;

public final class NoteCardStyler {
    public static final NoteCardStyler INSTANCE = new NoteCardStyler();

    private NoteCardStyler() {
    }

    public static void applyStyle(final View view, final ColorPalette palette) {
        // Fails fast with NullPointerException on a null palette, before any view is touched.
        palette.getClass();
        int primaryColor = palette.buttonColor;
        int mutedColor = palette.secondaryTextColor;
        int accentColor = palette.accentColor;
        int trackColor = palette.rippleColor;
        final Context context = view.getContext();

        final View noteRowCard = view.findViewById(R.id.noteRowCard);
        if (noteRowCard != null) {
            // With a null mask the ripple is masked against the rounded drawable it wraps, so it
            // keeps the rounded corners.
            final ColorStateList cs = ColorStateList.valueOf(trackColor);
            DialogViews.INSTANCE.getClass();
            context.getClass();
            // The card takes the palette's card color as fill and passes accentColor as the last
            // argument, which the icon background and the buttons leave null.
            final GradientDrawable drawable = DialogViews.createRoundedDrawable(context, palette.cardColor, R.dimen._10sdp, accentColor);
            noteRowCard.setBackground(new RippleDrawable(cs, drawable, null));
        }

        final View iconLayout = view.findViewById(R.id.noteIconBg);
        if (iconLayout != null) {
            DialogViews.INSTANCE.getClass();
            context.getClass();
            iconLayout.setBackground(DialogViews.createRoundedDrawable(context, palette.iconBackgroundColor, R.dimen._8sdp, null));
        }

        final ImageView imageView = (ImageView) view.findViewById(R.id.ivIcon);
        if (imageView != null) {
            imageView.setImageTintList(ColorStateList.valueOf(palette.iconTint));
        }

        final TextView textTitle = (TextView) view.findViewById(R.id.tvNoteTitle);
        if (textTitle != null) {
            textTitle.setTextColor(palette.titleColor);
        }

        final TextView textDesc = (TextView) view.findViewById(R.id.tvNoteDesc);
        if (textDesc != null) {
            // Description, timestamp and status text all share the secondary text color.
            textDesc.setTextColor(mutedColor);
        }

        final TextView textTimestamp = (TextView) view.findViewById(R.id.timestamp);
        if (textTimestamp != null) {
            textTimestamp.setTextColor(mutedColor);
        }

        final ImageView chevron = (ImageView) view.findViewById(R.id.ivChevron);
        if (chevron != null) {
            chevron.setImageTintList(ColorStateList.valueOf(accentColor));
        }

        final TextView tvStatus = (TextView) view.findViewById(R.id.tvStatus);
        if (tvStatus != null) {
            tvStatus.setTextColor(mutedColor);
            DialogViews.INSTANCE.getClass();
            context.getClass();
            // A fill of 0 is a fully transparent ARGB color, so this rounded badge paints no solid
            // fill.
            tvStatus.setBackground(DialogViews.createRoundedDrawable(context, 0, R.dimen._6sdp, accentColor));
        }

        final View btnApprove = view.findViewById(R.id.btnApprove);
        if (btnApprove != null) {
            final ColorStateList rippleColor = ColorStateList.valueOf(trackColor);
            DialogViews.INSTANCE.getClass();
            context.getClass();
            // Each button builds its own drawable and ColorStateList instead of sharing one, since
            // a Drawable instance holds a single set of bounds and state.
            final GradientDrawable drawable = DialogViews.createRoundedDrawable(context, primaryColor, R.dimen._12sdp, null);
            btnApprove.setBackground(new RippleDrawable(rippleColor, drawable, null));
        }

        final View btnDeleteOnline = view.findViewById(R.id.btnDeleteOnline);
        if (btnDeleteOnline != null) {
            final ColorStateList rippleColor = ColorStateList.valueOf(trackColor);
            DialogViews.INSTANCE.getClass();
            context.getClass();
            final GradientDrawable drawable = DialogViews.createRoundedDrawable(context, primaryColor, R.dimen._12sdp, null);
            btnDeleteOnline.setBackground(new RippleDrawable(rippleColor, drawable, null));
        }
    }
}
