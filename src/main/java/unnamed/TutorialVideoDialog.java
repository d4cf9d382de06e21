/*
 * Builds the tutorial-video options dialog in code and shows it. show loads the saved overlay
 * style into styleRef and snapshots the given view into a preview bitmap. It then lays out a
 * header, the preview beside a scrolling column of switches, color swatches and a watermark field,
 * and a row with cancel and start buttons. The listeners built here share styleRef, the preview
 * view and two Ref flags, so every change they make is visible to the start action. createSwitch
 * and updateColorSelection are helpers for show; show$default supplies defaulted int arguments.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import android.widget.Switch;
import androidx.core.graphics.ColorUtils;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import sound.recorder.widget.recording.RecordingDialogStyle;

import taiko.virtual.instrument.R;

/**
 * Builds and shows the tutorial-video options dialog, with a live preview (TutorialVideoPreview) beside
 * switches for title, note, note color and watermark. All members used are static.
 */
public final class TutorialVideoDialog {
    /**
     * Swatch colors in display order. A swatch's position in the swatch list is its index here,
     * and updateColorSelection relies on that pairing.
     */
    public static final int[] NOTE_COLORS = new int[]{0xFFFFC83D, 0xFF4FC3F7, 0xFF81C784, 0xFFFF8A80, 0xFFFFFFFF};
    /**
     * Sole instance; it is only handed to show$default, since all the work is static.
     */
    public static final TutorialVideoDialog INSTANCE = new TutorialVideoDialog();

    private TutorialVideoDialog() {
    }

    public static void show(
        Context context,
        String str,
        String str2,
        View view,
        int i,
        int i2,
        EditorTask tutorialAction
    ) {
        Bitmap preview;
        RecordingDialogStyle.Companion.getClass();
        DialogTheme dialogTheme = new DialogTheme(context, RecordingDialogStyle.getDefault());
        // Mutable holder so every listener reads the latest OverlayStyle. The listeners replace
        // its value and redraw the preview.
        Ref.ObjectRef styleRef = new Ref.ObjectRef();
        // The saved style is read from the tutorial_video_style preferences below.
        SharedPreferences sharedPreferences = context.getSharedPreferences("tutorial_video_style", Context.MODE_PRIVATE);
        // The constructor's mask 224 sets bits 5 to 7, so its last three fields take their
        // defaults. The copy mask 223 clears only bit 0x20, so only the sixth field is replaced,
        // with str2. The fallback note color -14275 is the signed int form of 0xFFFFC83D, the
        // first NOTE_COLORS entry, so with nothing saved the first swatch is selected.
        styleRef.element = OverlayStyle.copy(new OverlayStyle(sharedPreferences.getBoolean("title", true), sharedPreferences.getBoolean("note", true), sharedPreferences.getBoolean("watermark_on", false), sharedPreferences.getString("watermark", null), sharedPreferences.getInt("note_color", -14275), null, 0, false, 224, null), false, false, false, null, 0, str2, 0, false, 223);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dismiss listener and the start action both receive this same flag object.
        Ref.BooleanRef dismissState = new Ref.BooleanRef();
        dialog.setOnDismissListener(new DialogDismissListener(dismissState, context, i2));
        // There is no preview when the view is null or has a zero size, which also keeps 640
        // divided by the width from running on zero.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            preview = null;
        } else {
            // Downscale the snapshot so it is at most 640 px wide.
            float fMin = Math.min(1.0f, 640.0f / view.getWidth());
            try {
                // Each side is clamped to at least 1 px because createBitmap rejects zero sizes.
                // For example, a 1280x720 view gives scale 0.5 and a 640x360 bitmap, while a 500
                // px wide view keeps scale 1.
                int iWidth = (int) (view.getWidth() * fMin);
                if (iWidth < 1) {
                    iWidth = 1;
                }
                int iHeight = (int) (view.getHeight() * fMin);
                if (iHeight < 1) {
                    iHeight = 1;
                }
                preview = Bitmap.createBitmap(iWidth, iHeight, Bitmap.Config.ARGB_8888);
                preview.getClass();
                Canvas canvas = new Canvas(preview);
                // Scaling the canvas by the same factor makes the whole view fit the smaller
                // bitmap.
                canvas.scale(fMin, fMin);
                view.draw(canvas);
            } catch (Exception e) {
                Log.w("TutorialVideo", "preview snapshot failed", e);
                preview = null;
            }
        }
        final TutorialVideoPreview rowView = new TutorialVideoPreview(context, str, preview);
        OverlayStyle initialState = (OverlayStyle) styleRef.element;
        initialState.getClass();
        // The preview starts from the loaded style. Later edits reach it through styleRef and the
        // listeners, which redraw it.
        rowView.overlayStyle = initialState;
        rowView.invalidate();
        DialogViews.INSTANCE.getClass();
        // This outer padding is reused below as the start margin between the preview and the
        // options column.
        final int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen._14sdp);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackground(DialogViews.createRoundedDrawable(context, dialogTheme.background, R.dimen._12sdp, null));
        int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(R.dimen._8sdp);
        linearLayout.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize2);
        TextView textView = new TextView(context);
        textView.setText(context.getString(R.string.tutorial_video_options_title));
        textView.setTextColor(dialogTheme.textPrimary);
        textView.setTextSize(16.0f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        linearLayout.addView(textView);
        int secondaryColor = dialogTheme.textSecondary;
        // The free-use hint appears only when str2 is non-null. A positive coin price selects the
        // coins wording; otherwise the premium status chooses between the basic and plain wording.
        if (str2 != null) {
            TextView textView2 = new TextView(context);
            int hintRes;
            if (i > 0) {
                hintRes = R.string.tutorial_video_free_hint_coins;
            } else {
                PremiumManager.Companion.getClass();
                ScreenState premiumStatus = ((PremiumManager.Companion) null).getStatus(context);
                // A null status counts as not basic.
                hintRes = (premiumStatus == null || !premiumStatus.basic) ? R.string.tutorial_video_free_hint : R.string.tutorial_video_free_hint_basic;
            }
            textView2.setText(context.getString(hintRes, Integer.valueOf(TutorialVideoConstants.freeVideoLimit)));
            textView2.setTextColor(secondaryColor);
            textView2.setTextSize(11.0f);
            linearLayout.addView(textView2);
        }
        linearLayout.addView(DialogViews.createSpacer(context, R.dimen._8sdp));
        LinearLayout linearLayout2 = new LinearLayout(context);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        // Without str2 the price is forced to 0. As a result, the remove-watermark switch is not
        // built and the start action receives 0.
        if (str2 == null) {
            i = 0;
        }
        // This flag is shared by the remove-watermark listener and the start action.
        Ref.BooleanRef startState = new Ref.BooleanRef();
        final String string = context.getString(R.string.tutorial_video_start);
        string.getClass();
        // The holder stays empty until the start button is created near the end. The
        // remove-watermark listener receives the holder and the start label, so it can reach the
        // button once it is set.
        final Ref.ObjectRef startButtonRef = new Ref.ObjectRef();
        if (i > 0) {
            Ref.ObjectRef removeSwitchRef = new Ref.ObjectRef();
            // Text resource 0 makes createSwitch skip the label. The ref is filled right after
            // creation so the listener can reach its own switch.
            TextView removeSwitch = createSwitch(context, dialogTheme, linearLayout2, 0, false, new RemoveWatermarkListener(context, i, removeSwitchRef, startState, startButtonRef, string, str2, styleRef, rowView));
            removeSwitchRef.element = removeSwitch;
            String string2 = context.getString(R.string.tutorial_video_remove_watermark_coins, Integer.valueOf(i));
            String coinSymbol = CoinWallet.symbol();
            String string3 = context.getString(R.string.your_coin);
            CoinWallet.INSTANCE.getClass();
            // The label combines the price with the coin balance, which is read once while the
            // dialog is built.
            removeSwitch.setText(string2 + "\n" + coinSymbol + " " + string3 + ": " + CoinWallet.balance(context));
            ((Switch) removeSwitchRef.element).setTextSize(12.0f);
            ((Switch) removeSwitchRef.element).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The last OptionToggleListener argument tells the title toggle (0) apart from the note
        // toggle (1).
        createSwitch(context, dialogTheme, linearLayout2, R.string.tutorial_video_show_title, ((OverlayStyle) styleRef.element).showTitle, new OptionToggleListener(styleRef, rowView, 0));
        createSwitch(context, dialogTheme, linearLayout2, R.string.tutorial_video_show_note, ((OverlayStyle) styleRef.element).showNote, new OptionToggleListener(styleRef, rowView, 1));
        // In portrait the color label gets its own row, swatches get
        // end margins, and the preview-to-options width split is 0.8 to 1.2 instead of even.
        boolean portrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        LinearLayout linearLayout3 = new LinearLayout(context);
        linearLayout3.setGravity(Gravity.CENTER_VERTICAL);
        final TextView textView3 = new TextView(context);
        textView3.setText(context.getString(R.string.tutorial_video_note_color));
        textView3.setTextColor(secondaryColor);
        textView3.setTextSize(12.0f);
        // In portrait the label sits above the swatch row with a small top margin. In landscape it
        // takes weight 1 inside the row, filling the space before the swatches.
        if (portrait) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen._4sdp);
            linearLayout2.addView(textView3, layoutParams);
        } else {
            linearLayout3.addView(textView3, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }
        // One square _20sdp swatch per color, added in NOTE_COLORS order and kept in arrayList for
        // restyling.
        ArrayList arrayList = new ArrayList(NOTE_COLORS.length);
        for (int noteColor : NOTE_COLORS) {
            View swatch = new View(context);
            DialogViews.INSTANCE.getClass();
            int dimensionPixelSize3 = context.getResources().getDimensionPixelSize(R.dimen._20sdp);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(dimensionPixelSize3, dimensionPixelSize3);
            if (portrait) {
                layoutParams2.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen._8sdp));
            } else {
                layoutParams2.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen._5sdp));
            }
            linearLayout3.addView(swatch, layoutParams2);
            arrayList.add(swatch);
        }
        // Each click listener receives its swatch's index, which maps to NOTE_COLORS. The index <
        // 0 check only fires on int overflow.
        int index = 0;
        for (Object obj : arrayList) {
            int next = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((View) obj).setOnClickListener(new OptionClickListener(index, styleRef, rowView, arrayList, context, dialogTheme));
            index = next;
        }
        // Draws the initial rings before any swatch is clicked.
        updateColorSelection(arrayList, styleRef, context, dialogTheme);
        DialogViews.INSTANCE.getClass();
        int dimensionPixelSize4 = context.getResources().getDimensionPixelSize(R.dimen._28sdp);
        // The swatch row gets a fixed _28sdp height across the column.
        linearLayout2.addView(linearLayout3, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelSize4));
        final EditText editText = new EditText(context);
        editText.setHint(context.getString(R.string.tutorial_video_watermark_hint));
        String str3 = ((OverlayStyle) styleRef.element).watermark;
        editText.setText(str3 == null ? "" : str3);
        editText.setSingleLine(true);
        // Watermark text is limited to 24 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        DialogViews.styleEditText(context, dialogTheme, editText);
        // While the watermark is off, the field is disabled and drawn at half opacity. The
        // watermark switch's listener receives this field along with styleRef and the preview.
        editText.setEnabled(((OverlayStyle) styleRef.element).watermarkOn);
        editText.setAlpha(((OverlayStyle) styleRef.element).watermarkOn ? 1.0f : 0.5f);
        editText.addTextChangedListener(new WatermarkTextWatcher(styleRef, rowView));
        createSwitch(context, dialogTheme, linearLayout2, R.string.tutorial_video_show_watermark, ((OverlayStyle) styleRef.element).watermarkOn, new EditorTask(19, editText, styleRef, rowView));
        // The field is added after its switch, so it sits below it.
        linearLayout2.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout linearLayout4 = new LinearLayout(context);
        linearLayout4.setOrientation(LinearLayout.HORIZONTAL);
        if (portrait) {
            linearLayout2.setGravity(Gravity.CENTER_VERTICAL);
        }
        linearLayout4.addView(rowView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, portrait ? 0.8f : 1.0f));
        ScrollView scrollView = new ScrollView(context);
        // fillViewport lets the column stretch to the scroll view's height; with the portrait
        // CENTER_VERTICAL gravity, this centres the options.
        scrollView.setFillViewport(true);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.addView(linearLayout2);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, portrait ? 1.2f : 1.0f);
        layoutParams3.setMarginStart(dimensionPixelSize);
        linearLayout4.addView(scrollView, layoutParams3);
        linearLayout.addView(linearLayout4, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(DialogViews.createSpacer(context, R.dimen._8sdp));
        LinearLayout linearLayout5 = new LinearLayout(context);
        linearLayout5.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        String string3 = context.getString(R.string.cancel);
        string3.getClass();
        // The button is built with the accent color and then recolored to the secondary text
        // color.
        TextView cancelButton = DialogViews.textButton(context, dialogTheme, string3, dialogTheme.accent);
        cancelButton.setTextColor(secondaryColor);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // Dismissing also triggers the dismiss listener set earlier, which reads
                // dismissState as it stands.
                dialog.dismiss();
            }
        });
        linearLayout5.addView(cancelButton);
        View gap = new View(context);
        int dimensionPixelSize5 = context.getResources().getDimensionPixelSize(R.dimen._8sdp);
        // A fixed _8sdp by 1 px spacer between the two buttons.
        linearLayout5.addView(gap, new LinearLayout.LayoutParams(dimensionPixelSize5, 1));
        ViewGroup viewGroup = linearLayout5;
        // The start action gets both shared flags, styleRef, the dialog and tutorialAction, plus
        // the price (0 without str2) and i2.
        TextView startButton = DialogViews.actionButton(context, dialogTheme, string, true, new SaveVideoStyleAction(startState, context, i, styleRef, dismissState, dialog, tutorialAction, i2, str2));
        // The remove-watermark listener created earlier reaches the button through this holder
        // from here on.
        startButtonRef.element = startButton;
        int dimensionPixelSize6 = context.getResources().getDimensionPixelSize(R.dimen._120sdp);
        int dimensionPixelSize7 = context.getResources().getDimensionPixelSize(R.dimen._32sdp);
        viewGroup.addView(startButton, new LinearLayout.LayoutParams(dimensionPixelSize6, dimensionPixelSize7));
        linearLayout.addView(viewGroup, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setView(linearLayout);
        dialog.show();
        DialogViews.applyDialogLayout(dialog, context, 0.94d, 0.76d);
    }

    /**
     * Adds a full-width switch of fixed _30sdp height to the given column and forwards each
     * checked change to function1 as a Boolean. A text resource of 0 leaves the label for the
     * caller to set.
     */
    public static Switch createSwitch(Context context, DialogTheme dialogTheme, LinearLayout linearLayout, int i, boolean z, Function1 function1) {
        Switch switchView = new Switch(context);
        if (i != 0) {
            switchView.setText(context.getString(i));
        }
        switchView.setTextColor(dialogTheme.textPrimary);
        switchView.setTextSize(13.0f);
        // The checked state is set before the listener is attached, so the initial value never
        // calls function1.
        switchView.setChecked(z);
        switchView.setOnCheckedChangeListener((button, checked) -> function1.invoke(checked));
        DialogViews.INSTANCE.getClass();
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen._30sdp);
        linearLayout.addView(switchView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelSize));
        return switchView;
    }

    // Mask bits 0x10 and 0x20 make the two int arguments fall back to 0.
    public static void show$default(TutorialVideoDialog tutorialVideoDialog, Context context, String str, String str2, View view, int i, int i2, EditorTask tutorialAction, int i3) {
        int i4 = (i3 & 16) != 0 ? 0 : i;
        int i5 = (i3 & 32) != 0 ? 0 : i2;
        // The instance is only null-checked, because show is static.
        tutorialVideoDialog.getClass();
        show(context, str, str2, view, i4, i5, tutorialAction);
    }

    /**
     * Gives every swatch a circle of its own color. The swatch equal to the current noteColor gets
     * a _2sdp ring in the accent color; the others get a _1sdp ring of the primary text color at
     * alpha 60 out of 255. Swatch i must pair with NOTE_COLORS[i], so the list must not hold more
     * swatches than there are colors.
     */
    public static void updateColorSelection(ArrayList arrayList, Ref.ObjectRef objectRef, Context context, DialogTheme dialogTheme) {
        int i = 0;
        for (Object obj : arrayList) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            View view = (View) obj;
            int i3 = NOTE_COLORS[i];
            // The match is an exact int comparison, so a saved color outside NOTE_COLORS
            // highlights no swatch.
            boolean z = i3 == ((OverlayStyle) objectRef.element).noteColor;
            DialogViews.INSTANCE.getClass();
            GradientDrawable drawable = DialogViews.createCircleDrawable(i3);
            int i4 = z ? R.dimen._2sdp : R.dimen._1sdp;
            drawable.setStroke(context.getResources().getDimensionPixelSize(i4), z ? dialogTheme.accent : ColorUtils.setAlphaComponent(dialogTheme.textPrimary, 60));
            view.setBackground(drawable);
            i = i2;
        }
    }
}
