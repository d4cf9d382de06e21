/*
 * Shows the local notes in a RecyclerView, using NoteListAdapter's row layout and view holder.
 * notes is the list the adapter reads directly, so whoever changes it must notify the adapter
 * afterwards, as LocalNotesLoader does. A click reports only a position, never the note.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

import taiko.virtual.instrument.R;

/**
 * The local notes list: each row shows a note's title, text and time; a tap hands the row's
 * position to onMenu, which offers use, edit, delete and promote.
 */
public final class LocalNoteAdapter extends RecyclerView.Adapter<NoteListAdapter.NoteViewHolder> {
    public final List<Note> notes;
    /**
     * Called with the clicked adapter position, boxed as an Integer.
     */
    public final Function1 onMenu;
    /**
     * Applied when a row is created, as in NoteListAdapter.
     */
    public ColorPalette theme;

    public LocalNoteAdapter(List<Note> notes, Function1 onMenu) {
        this.notes = notes;
        this.onMenu = onMenu;
    }

    /**
     * Only rows created after this call get the new theme; rows that already exist keep their
     * style until they are recreated.
     */
    public final void setTheme(ColorPalette theme) {
        this.theme = theme;
    }

    @Override
    public final int getItemCount() {
        return notes.size();
    }

    @Override
    public final NoteListAdapter.NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_list_row, parent, false);
        if (theme != null) {
            // With a null theme the inflated layout keeps its own look.
            NoteCardStyler.applyStyle(view, theme);
        }
        NoteListAdapter.NoteViewHolder holder = new NoteListAdapter.NoteViewHolder(view);
        // The position is read at click time, so a row moved by a delete opens the right note.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION is returned while a row is being removed or before layout, and such
            // clicks are ignored.
            if (position != RecyclerView.NO_POSITION) {
                onMenu.invoke(position);
            }
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(NoteListAdapter.NoteViewHolder holder, int position) {
        // The stored text is the JSON of the title and content; plain text shows as it is.
        Pair<String, String> shown = NoteFragment.toSample(notes.get(position));
        holder.titleView.setText(shown.getFirst());
        holder.descView.setText(shown.getSecond());
        // Visibility is set on every bind because holders are recycled. In this list the timestamp
        // is always shown, and the status and admin actions are always hidden.
        holder.timestampView.setVisibility(View.VISIBLE);
        holder.timestampView.setText(notes.get(position).timestamp);
        holder.statusView.setVisibility(View.GONE);
        holder.adminActions.setVisibility(View.GONE);
    }
}
