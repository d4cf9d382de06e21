/*
 * Success callback for a promotion send. It stores the note's signature, the date and the raised
 * count in note_promo_prefs, then stops the progress bar and shows the success toast. today, count
 * and signature are the values NoteMenuChoice read before opening its confirm dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import taiko.virtual.instrument.R;

/**
 * Success of a promotion (PromoCallback): the note's signature is stored so the same text is not
 * sent twice, and today's count goes up by one (prefs "note_promo_prefs": sig_&lt;id&gt;,
 * last_promo_date, promo_count).
 */
public final class NoteSaveTask implements Function1 {
    public final NoteFragment fragment;
    public final Context context;
    public final Note note;
    public final String today;
    public final int count;
    public final String signature;

    public NoteSaveTask(NoteFragment fragment, Context context, Note note, String today, int count, String signature) {
        this.fragment = fragment;
        this.context = context;
        this.note = note;
        this.today = today;
        this.count = count;
        this.signature = signature;
    }

    @Override
    public final Object invoke(Object result) {
        // Storing today with count + 1 is what enforces the daily limit: with count 2 read today
        // this stores 3, and NoteMenuChoice then refuses further promotions until the date
        // changes.
        context.getSharedPreferences("note_promo_prefs", Context.MODE_PRIVATE).edit()
                .putString("sig_" + note.id, signature)
                .putString("last_promo_date", today)
                .putInt("promo_count", count + 1)
                .apply();
        // The prefs are written even when the view is gone; only the spinner update needs the
        // binding.
        if (fragment.binding != null) {
            fragment.binding.progressBar.setVisibility(View.GONE);
        }
        StyledToast.Companion.makeTextDefault(StyledToast.Companion, context, context.getString(R.string.send_note_success), 1, 960).show();
        return Unit.INSTANCE;
    }
}
