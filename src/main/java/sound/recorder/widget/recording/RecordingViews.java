/*
 * Builds the preview and recording-list widgets in code and formats times for them. It also holds
 * the shared preview-stop logic. Playback state is passed in as `Ref` cells that `PlayheadUpdater`
 * shares, so `stopPreview` and `updatePreviewButton` act on the same flag, session counter,
 * handler and playhead that the tick loop reads. Buttons, inputs and the empty-list placeholder
 * take colours from a `ColorPalette` and sizes from scaled dimension resources. `DialogViews`
 * supplies the drawables, icons and spacers.
 */
package sound.recorder.widget.recording;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import taiko.virtual.instrument.R;

import unnamed.CheckedClickAction;
import unnamed.ClickDispatcher;
import unnamed.ColorPalette;
import unnamed.DialogViews;
import unnamed.PlaybackAction;
import unnamed.PromoClickAction;
import unnamed.ScreenState;
import unnamed.TrimRangeBar;

public final class RecordingViews {

    public static final RecordingViews INSTANCE = new RecordingViews();

    /**
     * Runs coroutines on the main thread's immediate dispatcher. The SupervisorJob keeps one
     * failing child from cancelling its siblings or the scope.
     */
    public static final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().getImmediate().plus(SupervisorKt.SupervisorJob(null)));

    public static ScreenState screenState;

    /**
     * Pairs a playback action with the callback that stopPreview runs when a preview ends. Both
     * constructor arguments are dereferenced, so a null fails at construction.
     */
    public static final class PlaybackCallbacks {

        public final PlaybackAction action;

        public final Function0 onStop;

        public PlaybackCallbacks(PlaybackAction playbackAction, Function0 actionCallback) {
            playbackAction.getClass();
            actionCallback.getClass();
            this.action = playbackAction;
            this.onStop = actionCallback;
        }
    }

    private RecordingViews() {
    }

    /**
     * Builds a vertical icon-over-label button. The icon is a fixed square from _14sdp, and the
     * label is one line with an end ellipsis. The whole button becomes clickable with the label as
     * its accessibility description.
     */
    public static LinearLayout createActionButton(Context context, ColorPalette colorPalette, int iconRes, String label, int tint, Function0 actionCallback) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        // The ripple uses the palette's ripple colour, and the rounded shape from DialogViews is
        // its content layer.
        linearLayout.setBackground(new RippleDrawable(ColorStateList.valueOf(colorPalette.rippleColor), null, DialogViews.createRoundedDrawableNoStroke(DialogViews.INSTANCE, context, -1, R.dimen._6sdp)));
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen._14sdp);
        linearLayout.addView(DialogViews.createIconView(context, iconRes, tint), new LinearLayout.LayoutParams(dimensionPixelSize, dimensionPixelSize));
        TextView textView = new TextView(context);
        textView.setText(label);
        textView.setTextSize(9.0f);
        textView.setGravity(Gravity.CENTER);
        // A tint equal to the normal text colour is shown in the secondary text colour instead,
        // giving a muted label. Any other tint, such as the active colour, is used as is.
        textView.setTextColor(tint == colorPalette.textColor ? colorPalette.secondaryTextColor : tint);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setPadding(context.getResources().getDimensionPixelSize(R.dimen._2sdp), context.getResources().getDimensionPixelSize(R.dimen._2sdp), context.getResources().getDimensionPixelSize(R.dimen._2sdp), 0);
        linearLayout.addView(textView);
        linearLayout.setContentDescription(label);
        linearLayout.setOnClickListener(new ClickDispatcher(actionCallback, 2));
        return linearLayout;
    }

    public static final void addWeighted(LinearLayout linearLayout, Context context, ViewGroup viewGroup) {
        // Zero width with weight 1 makes all buttons added this way share the row width equally at
        // a fixed _34sdp height.
        linearLayout.addView(viewGroup, new LinearLayout.LayoutParams(0, context.getResources().getDimensionPixelSize(R.dimen._34sdp), 1.0f));
    }

    public static final void bindPromoButton(FrameLayout frameLayout, Context context, ColorPalette colorPalette, Ref.ObjectRef audioFormatHolder, boolean active) {
        // Clearing first makes repeated binds replace the button rather than stack a second one.
        frameLayout.removeAllViews();
        // When active, the button shows a check with the active label in the active colour.
        // Otherwise it shows a star with the promo label, and its action receives the frame and
        // the audio-format holder.
        frameLayout.addView(active ? createActionButton(context, colorPalette, R.drawable.zaif_rec_ic_check, context.getString(R.string.active), colorPalette.activeColor, new CheckedClickAction(context, 2)) : createActionButton(context, colorPalette, R.drawable.zaif_rec_ic_star, context.getString(R.string.promosikan), colorPalette.textColor, new PromoClickAction(context, colorPalette, audioFormatHolder, frameLayout)), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static String formatTime(long ms) {
        // Truncates to tenths of a second. Example: 125432 ms gives 1254 tenths, so 2 minutes, 125
        // % 60 = 5 seconds and 4 tenths, which formats as "2:05.4".
        long tenths = ms / 100;
        // Minutes are not wrapped into hours, so 3700000 ms formats as "61:40.0".
        long minutes = tenths / 600;
        return String.format(Locale.US, "%d:%02d.%d", Arrays.copyOf(new Object[]{Long.valueOf(minutes), Long.valueOf((tenths / 10) % 60), Long.valueOf(tenths % 10)}, 3));
    }

    public static List preferredLanguages() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        // On API 24 and above this takes the first entry of the system locale list. Older releases
        // read the single, deprecated locale field.
        String language = Build.VERSION.SDK_INT >= 24 ? configuration.getLocales().get(0).getLanguage() : configuration.locale.getLanguage();
        // Indonesian can be reported as "id" or as the legacy "in" code. Either one yields both
        // codes, so a lookup matches whichever form it uses.
        return (language.equals("id") || language.equals("in")) ? CollectionsKt.listOf("id", "in") : CollectionsKt.listOf(language);
    }

    public static EditText createInput(Context context, ColorPalette colorPalette, String hint) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setHintTextColor(colorPalette.secondaryTextColor);
        editText.setTextColor(colorPalette.textColor);
        editText.setTextSize(14.0f);
        // Single-line text input that capitalises the first letter of each sentence.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        DialogViews dialogViews = DialogViews.INSTANCE;
        int backgroundColor = colorPalette.surfaceColor;
        Integer strokeColor = colorPalette.strokeColor;
        dialogViews.getClass();
        editText.setBackground(DialogViews.createRoundedDrawable(context, backgroundColor, R.dimen._8sdp, strokeColor));
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen._10sdp);
        editText.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        return editText;
    }

    public static final void bindListCount(TextView textView, Context context, List list, LinearLayout linearLayout, ColorPalette colorPalette) {
        // The count label is refreshed on every call, whatever the list holds.
        textView.setText(context.getString(R.string.list_count, Integer.valueOf(list.size())));
        // The placeholder is added only when the list is empty and the container has no children,
        // so repeated calls do not add duplicates. This method never removes it.
        if (list.isEmpty() && linearLayout.getChildCount() == 0) {
            LinearLayout linearLayout2 = new LinearLayout(context);
            linearLayout2.setOrientation(LinearLayout.VERTICAL);
            linearLayout2.setGravity(Gravity.CENTER_HORIZONTAL);
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen._24sdp);
            linearLayout2.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
            int dimensionPixelSize2 = context.getResources().getDimensionPixelSize(R.dimen._56sdp);
            FrameLayout frameLayout = new FrameLayout(context);
            DialogViews dialogViews = DialogViews.INSTANCE;
            int iconBackground = colorPalette.accentSoftColor;
            dialogViews.getClass();
            frameLayout.setBackground(DialogViews.createCircleDrawable(iconBackground));
            int dimensionPixelSize3 = context.getResources().getDimensionPixelSize(R.dimen._26sdp);
            // The music icon is centred at _26sdp inside a _56sdp soft-accent circle.
            frameLayout.addView(DialogViews.createIconView(context, R.drawable.zaif_rec_ic_music, colorPalette.accentColor), new FrameLayout.LayoutParams(dimensionPixelSize3, dimensionPixelSize3, Gravity.CENTER));
            linearLayout2.addView(frameLayout, new LinearLayout.LayoutParams(dimensionPixelSize2, dimensionPixelSize2));
            linearLayout2.addView(DialogViews.createSpacer(context, R.dimen._12sdp));
            TextView textView2 = new TextView(context);
            textView2.setText(context.getString(R.string.no_data_record));
            textView2.setTextColor(colorPalette.textColor);
            textView2.setTextSize(14.0f);
            textView2.setTypeface(Typeface.DEFAULT_BOLD);
            textView2.setGravity(Gravity.CENTER);
            linearLayout2.addView(textView2);
            linearLayout2.addView(DialogViews.createSpacer(context, R.dimen._4sdp));
            TextView hintView = DialogViews.createBodyText(context, colorPalette, context.getString(R.string.list_empty_hint));
            hintView.setGravity(Gravity.CENTER);
            linearLayout2.addView(hintView);
            linearLayout.addView(linearLayout2);
        }
    }

    public static final void bindRangeLabel(TextView textView, long startMs, long endMs) {
        StringBuilder sb = new StringBuilder();
        sb.append(formatTime(startMs));
        sb.append("  \u2013  ");
        sb.append(formatTime(endMs));
        sb.append("   (");
        // Example: start 1000 ms and end 4500 ms gives "0:01.0  –  0:04.5   (0:03.5)".
        sb.append(formatTime(endMs - startMs));
        sb.append(")");
        textView.setText(sb.toString());
    }

    public static final void updatePreviewButton(TextView textView, Context context, TrimRangeBar tickScheduler, boolean playing) {
        // A null label view is allowed. Only the playhead update below still runs.
        if (textView != null) {
            StringBuilder sb = new StringBuilder();
            // Shows a square with the stop text while playing, and a triangle with the preview
            // text otherwise.
            sb.append(playing ? "\u25a0 " : "\u25b6 ");
            sb.append(context.getString(playing ? R.string.stop : R.string.record_trim_preview));
            textView.setText(sb.toString());
        }
        if (playing) {
            return;
        }
        // Whenever the preview is not playing, the playhead is set to -1.
        tickScheduler.setPlayheadMs(-1L);
    }

    public static final void stopPreview(Ref.BooleanRef playing, Ref.IntRef session, Handler handler, PlaybackCallbacks playbackCallbacks, TextView textView, Context context, TrimRangeBar tickScheduler) {
        // Only acts while the flag is set, so calling it again after a stop does nothing.
        if (playing.element) {
            playing.element = false;
            // Gives every stop a new session number in the shared counter.
            session.element++;
            // A null token removes every pending runnable and message on this handler, including
            // the next PlayheadUpdater tick.
            handler.removeCallbacksAndMessages(null);
            if (playbackCallbacks != null) {
                // The stop callback runs after the tick loop is cancelled and before the button
                // label is reset.
                playbackCallbacks.onStop.invoke();
            }
            updatePreviewButton(textView, context, tickScheduler, false);
        }
    }
}
