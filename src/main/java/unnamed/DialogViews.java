/*
 * Static factory helpers that build dialog UI in code: text views, buttons with ripple backgrounds
 * over rounded GradientDrawables, vertical card layouts, button rows, spacers, icons and styled
 * EditTexts. Each button is a TextView, and each rounded shape comes from createRoundedDrawable,
 * whose dimension resource sets the corner radius. showConfirmDialog puts the pieces into an
 * AlertDialog, shows it, and only then calls applyDialogLayout to size the window.
 * applyDialogLayout also registers a DialogObserver for the dialog with the host
 * FragmentActivity's lifecycle when one can be found. There are two parallel styling families: the
 * ColorPalette helpers and the DialogTheme helpers (textButton, actionButton, optionButton and the
 * second styleEditText).
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import taiko.virtual.instrument.R;

public final class DialogViews {
    /**
     * Every helper is static; this instance is the receiver that createRoundedDrawableNoStroke
     * takes.
     */
    public static final DialogViews INSTANCE = new DialogViews();

    private DialogViews() {
    }

    /**
     * d is the fraction of screen width used in portrait and d2 the fraction used otherwise.
     * Lifecycle wiring happens only when the context chain reaches a FragmentActivity; with any
     * other context, such as an application context, only the window sizing below runs.
     */
    public static final void applyDialogLayout(final Dialog dialog, Context context, double d, double d2) {
        // Dereferencing the argument fails fast with a NullPointerException for a null context;
        // the same getClass() pattern guards other arguments throughout this class.
        context.getClass();
        Context context2 = context;
        // Peels off ContextWrapper layers, such as a theme wrapper around the activity. An
        // Activity is itself a ContextWrapper, so the FragmentActivity test stops the loop at the
        // activity instead of unwrapping past it to its base context.
        while ((context2 instanceof ContextWrapper) && !(context2 instanceof FragmentActivity)) {
            context2 = ((ContextWrapper) context2).getBaseContext();
        }
        FragmentActivity hostActivity = context2 instanceof FragmentActivity ? (FragmentActivity) context2 : null;
        if (hostActivity != null) {
            // The observer is created for this dialog and added to the activity's lifecycle.
            final DialogObserver lifecycleObserver = new DialogObserver(dialog);
            hostActivity.getLifecycle().addObserver(lifecycleObserver);
            Window window = dialog.getWindow();
            View decorView = window != null ? window.getDecorView() : null;
            // The decor view exists only when the dialog has a window. The detach listener gets
            // both the activity and the observer created above.
            if (decorView != null) {
                decorView.addOnAttachStateChangeListener(new ObserverDetachListener(hostActivity, lifecycleObserver));
            }
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Any orientation other than portrait takes the landscape fraction.
        boolean z = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // Without a window, the background and size are left unchanged.
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            // A transparent window background lets the content's rounded corners show. Example: a
            // 1080 px wide portrait screen with d = 0.85 gives a width of 918 px, and the
            // height wraps its content.
            window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // portrait uses the first width fraction, landscape the second
            window2.setLayout((int) (displayMetrics.widthPixels * (z ? d : d2)), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Secondary-coloured 12sp text; the 1.2 multiplier spreads lines by 20% with no fixed extra
     * spacing.
     */
    public static final TextView createBodyText(Context context, ColorPalette colorPalette, String str) {
        context.getClass();
        colorPalette.getClass();
        TextView textView = new TextView(context);
        textView.setText(str);
        textView.setTextColor(colorPalette.secondaryText);
        textView.setTextSize(12.0f);
        textView.setLineSpacing(0.0f, 1.2f);
        return textView;
    }

    /**
     * Filled buttons get a primary-coloured rounded fill with selectedText label colour. Outlined
     * buttons get a transparent fill, a strokeColor outline and a primary-coloured label. Long
     * labels stay on one line and end in an ellipsis. A tap is routed through a ClickDispatcher
     * that holds action.
     */
    public static final TextView createButton(Context context, ColorPalette palette, String label, boolean isFilled, Function0 action) {
        int color = palette.primary;
        context.getClass();
        TextView label2 = new TextView(context);
        label2.setText(label);
        label2.setTextSize(13.0f);
        label2.setTypeface(Typeface.DEFAULT_BOLD);
        label2.setGravity(Gravity.CENTER);
        label2.setMaxLines(1);
        label2.setEllipsize(TextUtils.TruncateAt.END);
        label2.setTextColor(isFilled ? palette.selectedText : color);
        ColorStateList colorStateList = ColorStateList.valueOf(palette.ripple);
        // A fill colour of 0 is fully transparent ARGB, so the outlined variant shows only its
        // 1sdp stroke.
        GradientDrawable roundedDrawable = isFilled ? createRoundedDrawable(context, color, R.dimen._8sdp, null) : createRoundedDrawable(context, 0, R.dimen._8sdp, palette.strokeColor);
        // With no mask layer, the ripple is clipped to the rounded content drawable.
        RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, roundedDrawable, null);
        
        label2.setBackground(rippleDrawable);
        label2.setOnClickListener(new ClickDispatcher(action, 0));
        return label2;
    }

    /** A plain fill of one colour, such as a divider line. */
    public static final ColorDrawable createColorDrawable(int color) {
        return new ColorDrawable(color);
    }

    /**
     * An oval in one colour. In this class it serves as the ripple mask in createCloseButton.
     */
    public static final GradientDrawable createCircleDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * Always an outlined createButton whose label is the currency symbol, a space, then str. z
     * only sets opacity: 1.0 when true and 0.4 when false. The click listener stays attached
     * either way, so a dimmed button still runs actionCallback.
     */
    public static final TextView createLabeledButton(Context context, ColorPalette colorPalette, String str, boolean z, Function0 actionCallback) {
        TextView createButton = createButton(context, colorPalette, CurrencyFormatter.getSymbol() + " " + str, false, actionCallback);
        INSTANCE.getClass();
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen._12sdp);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(R.dimen._7sdp);
        // These paddings replace the TextView defaults: 12sdp horizontally and 7sdp vertically.
        createButton.setPadding(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2);
        createButton.setAlpha(z ? 1.0f : 0.4f);
        return createButton;
    }

    /**
     * str is the title, str2 the body, str3 the confirm label and str4 the cancel label. z colours
     * the confirm label with palette.highlight instead of palette.primary. The cancel button
     * dismisses the dialog; the confirm button gets a DialogClickListener that holds the dialog
     * and actionCallback. Returns the dialog already shown.
     */
    public static final AlertDialog showConfirmDialog(Context context, ColorPalette colorPalette, String str, String str2, String str3, String str4, boolean z, final Function0 actionCallback) {
        colorPalette.getClass();
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        LinearLayout createDialogLayout = createDialogLayout(context, colorPalette);
        createDialogLayout.addView(createTitleText(context, colorPalette, str));
        // A 6sdp gap separates the title from the body.
        createDialogLayout.addView(createSpacer(context, R.dimen._6sdp));
        createDialogLayout.addView(createBodyText(context, colorPalette, str2));
        TextView createLabelButton = createLabelButton(context, colorPalette, str4, colorPalette.secondaryText);
        createLabelButton.setOnClickListener(new DialogDismissClick(dialog, 3));
        TextView createLabelButton2 = createLabelButton(context, colorPalette, str3, z ? colorPalette.highlight : colorPalette.primary);
        createLabelButton2.setOnClickListener(new DialogClickListener(6, dialog, actionCallback));
        // Cancel is added before confirm, so with END gravity the confirm button sits at the outer
        // edge. MATCH_PARENT width gives the row room for END gravity to push both buttons to that
        // edge.
        createDialogLayout.addView(createButtonRow(context, createLabelButton, createLabelButton2), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setView(createDialogLayout);
        // The dialog is shown before applyDialogLayout runs, so the width and transparent
        // background are set on the window of the dialog that is already showing.
        dialog.show();
        // Example: a 2400 px wide landscape screen takes the 0.5 fraction, giving a 1200 px wide
        // dialog.
        applyDialogLayout(dialog, context, 0.85d, 0.5d);
        return dialog;
    }

    /**
     * The card background uses palette.background with 12sdp corners. Padding is 16sdp on the top
     * and sides but only 8sdp at the bottom, where the button row adds its own 8sdp top padding
     * and its buttons their own padding.
     */
    public static final LinearLayout createDialogLayout(Context context, ColorPalette colorPalette) {
        context.getClass();
        colorPalette.getClass();
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackground(createRoundedDrawable(context, colorPalette.background, R.dimen._12sdp, null));
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen._16sdp);
        linearLayout.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, context.getResources().getDimensionPixelSize(R.dimen._8sdp));
        return linearLayout;
    }

    /**
     * Uses the default horizontal LinearLayout orientation, and adds the views in the order given.
     * An empty array yields an empty row that still has its top padding.
     */
    public static final LinearLayout createButtonRow(Context context, View... viewArr) {
        context.getClass();
        LinearLayout linearLayout = new LinearLayout(context);
        // The buttons align right in LTR and left in RTL.
        linearLayout.setGravity(Gravity.END);
        INSTANCE.getClass();
        linearLayout.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen._8sdp), 0, 0);
        for (View view : viewArr) {
            linearLayout.addView(view);
        }
        return linearLayout;
    }

    /**
     * i is a drawable resource ID and i2 the tint colour applied to it. FIT_CENTER keeps the
     * aspect ratio inside whatever size the parent assigns.
     */
    public static final ImageView createIconView(Context context, int i, int i2) {
        context.getClass();
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(i);
        imageView.setImageTintList(ColorStateList.valueOf(i2));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    /**
     * A tappable frame holding a centred 16sdp close icon tinted in secondaryText. The frame
     * itself gets no layout params here, so its size depends on where it is added.
     */
    public static final FrameLayout createCloseButton(Context context, ColorPalette palette, String contentDescription, Function0 listener) {
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setContentDescription(contentDescription);
        ColorStateList colorStateList = ColorStateList.valueOf(palette.ripple);
        INSTANCE.getClass();
        GradientDrawable gradientDrawableCreateCircleDrawable = createCircleDrawable(-1);
        // No content layer and an oval mask, so the ripple appears only while pressed and is
        // clipped to a circle. The mask is opaque white (-1), and a mask only contributes its
        // alpha.
        RippleDrawable rippleDrawable = new RippleDrawable(colorStateList, null, gradientDrawableCreateCircleDrawable);
        
        frameLayout.setBackground(rippleDrawable);
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen._16sdp);
        frameLayout.addView(createIconView(context, R.drawable.zaif_rec_ic_close, palette.secondaryText), new FrameLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize, Gravity.CENTER));
        frameLayout.setOnClickListener(new ClickDispatcher(listener, 1));
        return frameLayout;
    }

    /**
     * i is the fill colour and i2 a dimension resource ID giving the corner radius as an unrounded
     * float. num is an optional stroke colour; when it is null no outline is drawn, otherwise the
     * outline is 1sdp wide.
     */
    public static GradientDrawable createRoundedDrawable(Context context, int i, int i2, Integer num) {
        context.getClass();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(i);
        INSTANCE.getClass();
        gradientDrawable.setCornerRadius(context.getResources().getDimension(i2));
        if (num != null) {
            gradientDrawable.setStroke(context.getResources().getDimensionPixelSize(R.dimen._1sdp), num.intValue());
        }
        return gradientDrawable;
    }

    /**
     * Shorthand for createRoundedDrawable without a stroke; it takes the singleton only as its
     * first argument.
     */
    public static GradientDrawable createRoundedDrawableNoStroke(DialogViews dialogViews, Context context, int i, int i2) {
        dialogViews.getClass();
        return createRoundedDrawable(context, i, i2, null);
    }

    /**
     * ColorPalette variant: an inputBackground fill with 8sdp corners, a strokeColor outline, and
     * 10sdp inner padding on all sides.
     */
    public static final void styleEditText(Context context, ColorPalette palette, EditText editText) {
        editText.setTextColor(palette.primaryText);
        editText.setHintTextColor(palette.secondaryText);
        editText.setBackground(createRoundedDrawable(context, palette.inputBackground, R.dimen._8sdp, palette.strokeColor));
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen._10sdp);
        editText.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
    }

    /**
     * A text-only button whose colour i the caller chooses. It has no click listener;
     * showConfirmDialog attaches one afterwards.
     */
    public static final TextView createLabelButton(Context context, ColorPalette palette, String str, int i) {
        context.getClass();
        palette.getClass();
        TextView textView = new TextView(context);
        textView.setText(str);
        textView.setTextColor(i);
        textView.setTextSize(13.0f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        INSTANCE.getClass();
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen._12sdp);
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(R.dimen._8sdp);
        textView.setPadding(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize2);
        // A ripple with neither content nor mask is not clipped to the button's bounds and draws
        // over the nearest parent background.
        textView.setBackground(new RippleDrawable(ColorStateList.valueOf(palette.ripple), null, null));
        return textView;
    }

    /**
     * The dialog heading: 16sp bold text in palette.primaryText.
     */
    public static final TextView createTitleText(Context context, ColorPalette colorPalette, String str) {
        context.getClass();
        colorPalette.getClass();
        TextView textView = new TextView(context);
        textView.setText(str);
        textView.setTextColor(colorPalette.primaryText);
        textView.setTextSize(16.0f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        return textView;
    }

    /**
     * i is a dimension resource ID for the gap's height; the width spans the parent. The
     * LinearLayout params mean it is meant for a LinearLayout parent such as createDialogLayout's
     * column.
     */
    public static final View createSpacer(Context context, int i) {
        context.getClass();
        View view = new View(context);
        INSTANCE.getClass();
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(i);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelSize));
        return view;
    }

    /** A borderless text button in color (export and tutorial-video dialogs, DialogTheme). */
    public static TextView textButton(Context context, DialogTheme theme, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(13.0f);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        int h = context.getResources().getDimensionPixelSize(R.dimen._12sdp);
        int v = context.getResources().getDimensionPixelSize(R.dimen._8sdp);
        button.setPadding(h, v, h, v);
        // Same unclipped ripple as createLabelButton, but coloured from theme.track.
        button.setBackground(new RippleDrawable(ColorStateList.valueOf(theme.track), null, null));
        return button;
    }

    /** A rounded button, accent-filled or on the surface colour, that runs onClick when tapped. */
    public static TextView actionButton(Context context, DialogTheme theme, String text, boolean filled, Function0<Unit> onClick) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(13.0f);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setGravity(Gravity.CENTER);
        button.setMaxLines(1);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setTextColor(filled ? theme.onAccent : theme.textPrimary);
        GradientDrawable shape = createRoundedDrawable(context, filled ? theme.accent : theme.surface, R.dimen._8sdp, null);
        button.setBackground(new RippleDrawable(ColorStateList.valueOf(theme.track), shape, null));
        // The lambda invokes onClick directly on each tap, whereas the ColorPalette buttons route
        // clicks through ClickDispatcher.
        button.setOnClickListener(view -> onClick.invoke());
        return button;
    }

    /** An outlined button; when not enabled it is dimmed but still clickable. */
    public static TextView optionButton(Context context, DialogTheme theme, String text, boolean enabled, Function0<Unit> onClick) {
        // Starts from an unfilled actionButton, then overrides its background, text colour and
        // padding below, so the earlier surface fill and textPrimary colour do not survive.
        TextView button = actionButton(context, theme, text, false, onClick);
        // A transparent fill with an accent-coloured 1sdp outline; theme.track supplies the ripple
        // colour.
        button.setBackground(new RippleDrawable(ColorStateList.valueOf(theme.track),
                createRoundedDrawable(context, 0, R.dimen._8sdp, theme.accent), null));
        button.setTextColor(theme.accent);
        int h = context.getResources().getDimensionPixelSize(R.dimen._12sdp);
        int v = context.getResources().getDimensionPixelSize(R.dimen._7sdp);
        button.setPadding(h, v, h, v);
        // The same 1.0 or 0.4 opacity rule as createLabeledButton, with the listener kept in both
        // cases.
        button.setAlpha(enabled ? 1.0f : 0.4f);
        return button;
    }

    /**
     * DialogTheme variant of the EditText styling: a surface fill, a theme.track outline, and
     * textPrimary and textSecondary for text and hint.
     */
    public static void styleEditText(Context context, DialogTheme theme, EditText editText) {
        editText.setTextColor(theme.textPrimary);
        editText.setHintTextColor(theme.textSecondary);
        editText.setBackground(createRoundedDrawable(context, theme.surface, R.dimen._8sdp, theme.track));
        int padding = context.getResources().getDimensionPixelSize(R.dimen._10sdp);
        editText.setPadding(padding, padding, padding, padding);
    }

    /**
     * Immutable bundle of a colour, a text, an optional stroke colour and a click action. Only
     * strokeColor may be null.
     */
    public static final class ViewStyle {
        public final Function0 listener;
        public final int color;
        public final String text;
        public final Integer strokeColor;

        /**
         * Default-argument constructor: bit 4 of i2 marks the third parameter as omitted, which
         * replaces num with null. For example, i2 = 4 gives a null strokeColor whatever num holds,
         * while i2 = 0 keeps num.
         */
        public ViewStyle(int i, String str, Integer num, Function0 listener, int i2, DefaultConstructorMarker defaultArgsMarker) {
            this(i, str, (i2 & 4) != 0 ? null : num, listener);
        }

        public ViewStyle(int i, String str, Integer num, Function0 listener) {
            // A null text or listener throws a NullPointerException before any field is assigned.
            str.getClass();
            listener.getClass();
            this.color = i;
            this.text = str;
            this.strokeColor = num;
            this.listener = listener;
        }
    }
}
