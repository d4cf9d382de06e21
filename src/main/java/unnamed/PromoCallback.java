/*
 * Sends a local note to Firestore as a draft once the user confirms promotion. invoke shows the
 * progress bar, turns the note into its shared title and text with NoteFragment.toSample, and adds
 * a document to the fragment's collection. On success, NoteSaveTask runs on the main thread
 * through MultiCallbackHandler and receives today, count and signature. A failure goes to
 * NoteTaskListener instead.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * "Send" in the promote dialog: the local note's title and text go to the tier's online notes as
 * a DRAFT in the user's language, to be published after review. The promotion is counted (for
 * the daily limit) only once the write succeeded, by NoteSaveTask.
 */
public final class PromoCallback implements Function0 {
    public final NoteFragment fragment;
    public final Note note;
    public final String today;
    public final int count;
    public final String signature;

    public PromoCallback(NoteFragment fragment, Note note, String today, int count, String signature) {
        this.fragment = fragment;
        this.note = note;
        this.today = today;
        this.count = count;
        this.signature = signature;
    }

    @Override
    public final Object invoke() {
        Context context = fragment.getContext();
        // When the fragment has no context or its binding is null, nothing is shown or sent.
        if (context == null || fragment.binding == null) return Unit.INSTANCE;
        fragment.binding.progressBar.setVisibility(View.VISIBLE);
        // The first element is the title and the second is the text, as the two puts below read
        // them.
        Pair<String, String> shown = NoteFragment.toSample(note);
        Map<String, Object> data = new HashMap<>();
        data.put("title", shown.getFirst());
        data.put("note", shown.getSecond());
        data.put("status", "DRAFT");
        // A one-element list with the device's language code, for example ["en"] on an
        // English-language device.
        data.put("language", CollectionsKt.listOf(Locale.getDefault().getLanguage()));
        ((FirebaseFirestore) fragment.firestoreLazy.getValue()).collection(fragment.collectionName).add(data)
                .addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                        new MultiCallbackHandler(new NoteSaveTask(fragment, context, note, today, count, signature), 6))
                .addOnFailureListener(new NoteTaskListener(fragment, context, 2));
        return Unit.INSTANCE;
    }
}
