/*
 * Confirms a video style dialog. When the config flag is set, it first calls CoinWallet.spend with
 * requestCode for export, and shows a not-enough-coins toast and stops if that fails. Otherwise it
 * saves the current OverlayStyle's title, note, watermark and note-color settings to the
 * tutorial_video_style preferences. It then sets the shared flag, dismisses the dialog and hands
 * an adjusted copy of the style to the callback.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import taiko.virtual.instrument.R;

public final class SaveVideoStyleAction implements Function0 {

    @Override
    public final Object invoke() {
        // Only a set config flag triggers spend; with it clear, saving goes ahead without calling
        // spend.
        if (this.config.element && !CoinWallet.spend(this.context, this.requestCode, "export")) {
            Context context = this.context;
            Toast.makeText(context, context.getString(R.string.coin_not_enough), Toast.LENGTH_SHORT).show();
        } else {
            OverlayStyle overlayStyle = ((OverlayStyle) this.styleState.element);
            Context context2 = this.context;
            SharedPreferences sharedPreferences = context2.getSharedPreferences("tutorial_video_style", Context.MODE_PRIVATE);
            sharedPreferences.getClass();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.getClass();
            editor.putBoolean("title", overlayStyle.showTitle);
            editor.putBoolean("note", overlayStyle.showNote);
            editor.putBoolean("watermark_on", overlayStyle.watermarkOn);
            editor.putString("watermark", overlayStyle.watermark);
            editor.putInt("note_color", overlayStyle.noteColor);
            // apply writes asynchronously, so the callback below may run before the preferences
            // reach disk.
            editor.apply();
            this.flagHolder.element = true;
            this.dialog.dismiss();

            // The copy gets baseFlags plus requestCode when charged, so baseFlags 2 and
            // requestCode 10 give 12, or just 2 when not; the boolean tells whether source is
            // non-null.
            this.callback.invoke(OverlayStyle.copy((OverlayStyle) this.styleState.element, false, false, false, null, 0, null, this.baseFlags + (!this.config.element ? 0 : this.requestCode), this.source != null, 63));
        }
        return Unit.INSTANCE;
    }

    public final Ref.BooleanRef config;

    public final Context context;

    /**
     * Passed to CoinWallet.spend and, when the config flag is set, added to baseFlags in the
     * callback's copy.
     */
    public final int requestCode;

    /**
     * Read when the action runs, so style edits made after construction are the ones saved.
     */
    public final Ref.ObjectRef styleState;

    /**
     * Set to true once the style is saved; anyone holding the same reference sees the change.
     */
    public final Ref.BooleanRef flagHolder;

    public final AlertDialog dialog;

    public final EditorTask callback;

    public final int baseFlags;

    public final String source;

    public SaveVideoStyleAction(Ref.BooleanRef config, Context context, int i, Ref.ObjectRef audioFormatHolder, Ref.BooleanRef collectorState, AlertDialog dialog, EditorTask editorTask, int i2, String str) {
        this.config = config;
        this.context = context;
        this.requestCode = i;
        this.styleState = audioFormatHolder;
        this.flagHolder = collectorState;
        this.dialog = dialog;
        this.callback = editorTask;
        this.baseFlags = i2;
        this.source = str;
    }
}
