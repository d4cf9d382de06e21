/*
 * Runs one of five actions chosen by the integer kind, using three captured arguments whose
 * runtime types depend on that kind, and always returns Unit. Kind 2 removes a note by id from a
 * fragment's list and refreshes its adapter; kind 9 runs a callback and then schedules a delayed
 * TaskRunner; kind 11 selects an audio codec by name; kind 12 records a promoted note id and a
 * per-day count in shared preferences. Every other kind toggles an overlay flag and an EditText.
 * The constructor arguments must match the types the chosen branch casts them to, or invoke throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import sound.recorder.widget.recording.InstrumentControlPanel;

import taiko.virtual.instrument.R;

public final class EditorTask implements Function1 {
    /**
     * Values 2, 9, 11 and 12 have their own branches; any other value takes the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public EditorTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Object arg3 = this.third;
        Object arg2 = this.second;
        Object arg1 = this.first;
        switch (kind) {
            case 2: {
                NoteFragment fragment = (NoteFragment) arg1;
                Context context = (Context) arg2;
                String noteId = (String) arg3;
                // If the fragment's view is gone or the fragment is detached, this only returns
                // Unit, so a late callback touches no views.
                if (fragment.binding != null && fragment.isAdded()) {
                    BottomSheetNotesBinding binding = fragment.binding;
                    if (binding != null) {
                        View statusView = binding.progressBar;
                        if (statusView != null) {
                            statusView.setVisibility(View.GONE);
                        }
                    }
                    // Builds a new list instead of removing in place, dropping every note whose
                    // docId equals noteId: ids [a, b, a] with noteId a leave [b].
                    ArrayList remaining = new ArrayList<>();
                    for (Object item : fragment.notes) {
                        if (!Intrinsics.areEqual(((Note) item).docId, noteId)) {
                            remaining.add(item);
                        }
                    }
                    fragment.notes = remaining;
                    NoteListAdapter adapter = fragment.onlineAdapter;
                    if (adapter != null) {
                        // The adapter and fragment.notes end up holding the same list instance.
                        adapter.notes = remaining;
                        adapter.notifyDataSetChanged();
                    }
                    // Shows the empty state when the deleted note was the last one.
                    fragment.setEmptyVisible(fragment.notes.isEmpty());
                    StyledToast.Companion.makeTextDefault(StyledToast.Companion, context, "Berhasil dihapus!", 1, 960).show();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Function0 actionCallback = (Function0) arg1;
                InstrumentControlPanel control = (InstrumentControlPanel) arg2;
                RecordingEntity note = (RecordingEntity) arg3;
                OverlayStyle overlay = (OverlayStyle) value;
                actionCallback.invoke();
                PanelState panelState = control.panelState;
                // Immersive mode is turned off only when a panel state exists and is active.
                if (panelState != null && panelState.isActive) {
                    ImmersiveMode.setEnabled(false);
                }
                // The overlay passed in as the argument goes to the TaskRunner, which runs 400 ms
                // later through the control view.
                control.postDelayed(new TaskRunner(9, control, note, overlay), 400L);
                return Unit.INSTANCE;
            }
            case 11: {
                ArrayList arrayList = (ArrayList) arg1;
                ContextWrapper contextWrapper = (ContextWrapper) arg2;
                Ref.ObjectRef audioFormatHolder = (Ref.ObjectRef) arg3;
                String codecName = (String) value;
                Object found = null;
                int size = arrayList.size();
                int i = 0;
                // Linear scan that stops at the first match, so with duplicate names the earliest
                // codec wins.
                while (i < size) {
                    Object next2 = arrayList.get(i);
                    i++;
                    // Both names are trimmed and lowercased with Locale.ROOT, so " AAC " matches
                    // "aac" whatever the device locale.
                    String candidate = StringsKt.trim((CharSequence) ((AudioCodecs.Codec) next2).name).toString().toLowerCase(Locale.ROOT);
                    String wanted = StringsKt.trim((CharSequence) codecName).toString().toLowerCase(Locale.ROOT);
                    if (candidate.equals(wanted)) {
                        found = next2;
                        break;
                    }
                }
                AudioCodecs.Codec audioCodec = (AudioCodecs.Codec) found;
                // An unmatched name selects nothing and skips the refresh.
                if (audioCodec != null) {
                    AudioCodecs.select(contextWrapper, audioCodec);
                    // The holder may still be null if the codec adapter has not been created yet.
                    RecyclerView.Adapter adapter = (CodecPicker.CodecAdapter) audioFormatHolder.element;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Context context = (Context) arg1;
                RecordingEntity note = (RecordingEntity) arg2;
                Function0 actionCallback = (Function0) arg3;
                int noteId = note.id;
                SharedPreferences sharedPreferences = context.getSharedPreferences("sample_promoted_notes", Context.MODE_PRIVATE);
                Set<String> stringSet = sharedPreferences.getStringSet("promoted_ids", new LinkedHashSet<>());
                // The stored set is copied before adding, because the set returned by getStringSet
                // must not be modified; re-promoting the same id adds no duplicate.
                Set mutableSet = CollectionsKt.toMutableSet((Iterable) stringSet);
                mutableSet.add(String.valueOf(noteId));
                String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                // The count resets when the stored date differs from today: stored yesterday with
                // count 3 gives 0, and 1 is written; stored today gives 4.
                int countToday = Intrinsics.areEqual(sharedPreferences.getString("last_promo_date", null), format)
                        ? sharedPreferences.getInt("promo_count_today", 0) : 0;
                // All three values are written in a single edit, and apply saves them
                // asynchronously.
                sharedPreferences.edit().putStringSet("promoted_ids", mutableSet).putString("last_promo_date", format)
                        .putInt("promo_count_today", countToday + 1).apply();
                actionCallback.invoke();
                Toast.makeText(context, context.getString(R.string.send_note_success), Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            }
            default: {
                EditText editText = (EditText) arg1;
                Ref.ObjectRef audioFormatHolder = (Ref.ObjectRef) arg2;
                TutorialVideoPreview rowView = (TutorialVideoPreview) arg3;
                boolean booleanValue = (Boolean) value;
                // The holder's style is replaced with a copy carrying the new flag, and that same
                // copy is given to the view, so the two stay in step before the redraw.
                OverlayStyle overlayStyle = (OverlayStyle) audioFormatHolder.element;
                OverlayStyle copy = OverlayStyle.copy(overlayStyle, false, false, booleanValue, null, 0, null, 0, false, 251);
                audioFormatHolder.element = copy;
                rowView.overlayStyle = copy;
                rowView.invalidate();
                editText.setEnabled(booleanValue);
                // A disabled field is drawn at half opacity.
                editText.setAlpha(booleanValue ? 1.0f : 0.5f);
                return Unit.INSTANCE;
            }
        }
    }
}
