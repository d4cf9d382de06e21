/*
 * Runs when the user picks an entry in a local note's option menu. The label at selectedIndex is
 * compared with four labels captured at construction, and the matching branch acts on the note at
 * position in host.localNotes. The first branch hands the note's text to NoteSelection and closes
 * the sheet. The second opens showNoteDialog. The third launches DeleteNoteTask on the IO
 * dispatcher. The fourth checks the per-note signature and the daily limit in note_promo_prefs,
 * then opens a confirm dialog whose PromoCallback carries the values read here.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.gson.Gson;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import taiko.virtual.instrument.R;

/**
 * Handles a choice from a note's menu by comparing the selected label with four option labels.
 * Nothing happens unless the fragment is ready and position is a valid index into notes.
 */
public final class NoteMenuChoice implements Function0 {
    @Override
    public final Object invoke() {
        NoteFragment noteFragment = host;
        boolean ready = noteFragment.isAdded();
        // Every branch reads the note from localNotes at click time, so a row removed since the
        // menu opened is caught by the bounds check below and does not act on a stale note.
        ArrayList notes = noteFragment.localNotes;
        if (ready) {
            int noteIndex = position;
            // Example: with three local notes, positions 0 to 2 act, while 3 or -1 ignores the
            // choice with no feedback.
            if (noteIndex >= 0 && noteIndex < notes.size()) {
                // selectedIndex must be a valid index into options, and it is not checked here.
                CharSequence choice = options[selectedIndex];
                if (Intrinsics.areEqual(choice, firstOption)) {
                    // Any exception in this branch is swallowed, and the sheet then stays open.
                    try {
                        String rawNote = ((Note) notes.get(noteIndex)).content;
                        // Stored text may be a JSON-encoded Note. If it decodes, its inner text is
                        // used; otherwise the raw text is kept.
                        try {
                            Gson decoder = new Gson();
                            // Text that is not a JSON object makes fromJson throw, and the raw
                            // text is kept; empty text decodes to null, so reading parsed.content
                            // throws and the raw text is kept as well.
                            Note parsed = decoder.fromJson(rawNote, Note.class);
                            // A decoded Note whose content is null sets rawNote to null; toString
                            // below then throws into the outer catch, and nothing is selected.
                            rawNote = parsed.content;
                        } catch (Exception e) {
                        }
                        NoteSelection exporter = NoteSelection.INSTANCE;
                        String exported = rawNote.toString();
                        // A bare getClass() call throws NullPointerException when its receiver is
                        // null and otherwise has no effect; the later ones in this method work the
                        // same way.
                        exporter.getClass();
                        exported.getClass();
                        // The text is posted to NoteSelection before dismiss, so it is handed over
                        // even though the sheet closes right after.
                        exporter.use(exported);
                        noteFragment.dismiss();
                    } catch (Exception e) {
                    }
                } else if (Intrinsics.areEqual(choice, secondOption)) {
                    noteFragment.showNoteDialog(true, (Note) notes.get(noteIndex), noteIndex);
                } else if (Intrinsics.areEqual(choice, thirdOption)) {
                    if (noteIndex >= 0 && noteIndex < notes.size()) {
                        Object noteObj = notes.get(noteIndex);
                        noteObj.getClass();
                        Note note = (Note) noteObj;
                        androidx.lifecycle.LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(noteFragment);
                        // DeleteNoteTask runs within the fragment's lifecycle scope, so it is
                        // cancelled if the fragment is destroyed first; the note and its index are
                        // fixed at this moment.
                        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteNoteTask(noteFragment, note, noteIndex, null));
                    }
                } else if (Intrinsics.areEqual(choice, fourthOption)) {
                    // Unlike the third branch, this one relies on the outer bounds check alone.
                    Object noteObj = notes.get(noteIndex);
                    noteObj.getClass();
                    Note note = (Note) noteObj;
                    Context context = noteFragment.getContext();
                    // Without a context, nothing is shown.
                    if (context != null) {
                        String alreadyPromoted = noteFragment.getString(R.string.already_promoted);
                        alreadyPromoted.getClass();
                        String limitReached = noteFragment.getString(R.string.limit_promot);
                        limitReached.getClass();
                        String confirmMsg = noteFragment.getString(R.string.promosikan);
                        confirmMsg.getClass();
                        String description = noteFragment.getString(R.string.promot_info);
                        description.getClass();
                        String confirmLabel = noteFragment.getString(R.string.send);
                        confirmLabel.getClass();
                        String cancelLabel = noteFragment.getString(R.string.cancel);
                        cancelLabel.getClass();
                        // The date uses the default locale and time zone, so the daily count
                        // resets at local midnight.
                        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                        // These keys are only read here; NoteSaveTask writes them after a
                        // successful send.
                        SharedPreferences prefs = context.getSharedPreferences("note_promo_prefs", Context.MODE_PRIVATE);
                        Pair sample = NoteFragment.toSample(note);
                        // Example: a pair ("a", "b") gives "a|b". Once stored under sig_ plus
                        // note.id, the same pair for the same note is refused, while a changed
                        // pair is allowed again.
                        String sig = (String) sample.getFirst() + "|" + (String) sample.getSecond();
                        // sig always contains "|", so the empty default never matches, and a note
                        // with no stored signature always passes this check.
                        String prevSig = prefs.getString("sig_" + note.id, "");
                        if (sig.equals(prevSig)) {
                            StyledToast.Companion.makeTextDefault(StyledToast.Companion, context, alreadyPromoted, 2, 960).show();
                        } else {
                            String lastDate = prefs.getString("last_promo_date", "");
                            int count = 0;
                            // The count carries over only when the stored date is today. A count
                            // of 5 stored yesterday becomes 0, while a count of 3 stored today
                            // blocks.
                            if (Intrinsics.areEqual(lastDate, today)) {
                                // promo_count defaults to 0, so a matching date with no stored
                                // count still opens the dialog.
                                count = prefs.getInt("promo_count", 0);
                            }
                            // At most three promotions are allowed per day, so only counts 0 to 2
                            // open the dialog.
                            if (count >= 3) {
                                StyledToast.Companion.makeTextDefault(StyledToast.Companion, context, limitReached, 2, 960).show();
                            } else {
                                DialogViews dialogViews = DialogViews.INSTANCE;
                                ColorPalette palette = noteFragment.palette();
                                // Nothing is written to prefs here. today, count and sig are
                                // handed to PromoCallback.
                                PromoCallback callback = new PromoCallback(noteFragment, note, today, count, sig);
                                dialogViews.getClass();
                                DialogViews.showConfirmDialog(context, palette, confirmMsg, description, confirmLabel, cancelLabel, false, callback);
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * options holds the labels as shown in the menu. Each branch matches options[selectedIndex]
     * against one of the four labels with a null-safe equality, so a label that matches none does
     * nothing.
     */
    public NoteMenuChoice(int selectedIndex, NoteFragment host, int position, CharSequence[] options, String firstOption, String secondOption, String thirdOption, String fourthOption) {
        this.selectedIndex = selectedIndex;
        this.host = host;
        this.position = position;
        this.options = options;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.fourthOption = fourthOption;
    }

    /**
     * selectedIndex indexes options and position indexes host.localNotes; the two are independent.
     */
    public final int selectedIndex;
    public final String firstOption;
    public final int position;
    public final NoteFragment host;
    public final CharSequence[] options;
    public final String secondOption;
    public final String thirdOption;
    public final String fourthOption;
}
