/*
 * Binds a list of notes to RecyclerView rows. onCreateViewHolder inflates the row layout, applies
 * the palette if one is set, and wraps the row in a holder that looks up its views once.
 * onBindViewHolder fills the title and content, then in admin mode shows the status and the three
 * admin buttons, attaching a NoteClickListener tagged 0 to 2 to each. Every row also gets a
 * listener tagged 3 for taps on the whole item. The four callbacks are fixed at construction,
 * while notes and styleConfig are mutable fields.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import taiko.virtual.instrument.R;

public final class NoteListAdapter extends RecyclerView.Adapter {
    public final boolean adminMode;
    public List notes;
    public final Function1 onDelete;
    public final Function1 onEdit;
    public final Function1 onPublish;
    public final Function1 onView;
    /**
     * Read only in onCreateViewHolder, so a new palette affects rows inflated afterwards, not rows
     * already created.
     */
    public ColorPalette styleConfig;

    public static final class NoteViewHolder extends RecyclerView.ViewHolder {
        public final View adminActions;
        public final TextView approveButton;
        public final TextView deleteButton;
        public final TextView descView;
        public final TextView statusView;
        public final TextView timestampView;
        public final TextView titleView;
        public final TextView viewOnlineButton;

        /**
         * Each view is looked up once here so that every bind can reuse it; every field except
         * adminActions is cast to TextView.
         */
        public NoteViewHolder(View view) {
            super(view);
            View viewFindViewById = view.findViewById(R.id.tvNoteTitle);
            this.titleView = (TextView) viewFindViewById;
            View viewFindViewById2 = view.findViewById(R.id.tvNoteDesc);
            this.descView = (TextView) viewFindViewById2;
            View viewFindViewById3 = view.findViewById(R.id.tvStatus);
            this.statusView = (TextView) viewFindViewById3;
            View viewFindViewById4 = view.findViewById(R.id.timestamp);
            this.timestampView = (TextView) viewFindViewById4;
            View viewFindViewById5 = view.findViewById(R.id.layoutAdminActions);
            this.adminActions = viewFindViewById5;
            View viewFindViewById6 = view.findViewById(R.id.btnViewOnline);
            this.viewOnlineButton = (TextView) viewFindViewById6;
            View viewFindViewById7 = view.findViewById(R.id.btnApprove);
            this.approveButton = (TextView) viewFindViewById7;
            View viewFindViewById8 = view.findViewById(R.id.btnDeleteOnline);
            this.deleteButton = (TextView) viewFindViewById8;
        }
    }

    @Override
    public final int getItemCount() {
        // Reads the current list each time, so replacing notes changes the count the next time
        // RecyclerView asks.
        return this.notes.size();
    }

    public NoteListAdapter(List<? extends Note> list, boolean adminMode, Function1 onEdit, Function1 onDelete, Function1 onPublish, Function1 onView) {
        this.notes = list;
        this.adminMode = adminMode;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.onPublish = onPublish;
        this.onView = onView;
    }

    /**
     * Each mask bit marks a defaulted argument: 2 turns admin mode off, and 4, 8 and 16 substitute
     * DefaultAction 20, 21 and 22 for edit, delete and publish; onView has no default. Example:
     * mask 6 gives a non-admin adapter with the default edit action.
     */
    public NoteListAdapter(List list, boolean adminMode, Function1 onEdit, Function1 onDelete, Function1 onPublish, Function1 onView, int mask, DefaultConstructorMarker marker) {
        this((List<? extends Note>) list, (mask & 2) != 0 ? false : adminMode, (mask & 4) != 0 ? new DefaultAction(20) : onEdit, (mask & 8) != 0 ? new DefaultAction(21) : onDelete, (mask & 16) != 0 ? new DefaultAction(22) : onPublish, onView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        NoteViewHolder noteViewHolder = (NoteViewHolder) viewHolder;
        TextView deleteButton = noteViewHolder.deleteButton;
        TextView viewOnlineButton = noteViewHolder.viewOnlineButton;
        View adminActions = noteViewHolder.adminActions;
        TextView approveButton = noteViewHolder.approveButton;
        Note note = (Note) this.notes.get(i);
        noteViewHolder.titleView.setText(note.title);
        noteViewHolder.descView.setText(note.content);
        // The timestamp is hidden on every row, in both modes.
        noteViewHolder.timestampView.setVisibility(View.GONE);
        TextView textView2 = noteViewHolder.statusView;
        // adminMode is final, so every row of one adapter takes the same branch.
        if (this.adminMode) {
            textView2.setVisibility(View.VISIBLE);
            String str = note.status;
            // A null status is shown as UNKNOWN rather than as empty text.
            if (str == null) {
                str = "UNKNOWN";
            }
            textView2.setText(str);
            adminActions.setVisibility(View.VISIBLE);
            viewOnlineButton.setVisibility(View.VISIBLE);
            viewOnlineButton.setOnClickListener(new NoteClickListener(this, note, 0));
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(new NoteClickListener(this, note, 1));
            // Only a status exactly equal to published switches the button to DRAFT with its own
            // color; any other value, null included, shows APPROVE.
            boolean published = Intrinsics.areEqual(note.status, "published");
            approveButton.setVisibility(View.VISIBLE);
            approveButton.setText(published ? "DRAFT" : "APPROVE");
            approveButton.setTextColor(Color.parseColor(published ? "#FFB347" : "#4CAF50"));
            approveButton.setOnClickListener(new NoteClickListener(this, note, 2));
        } else {
            textView2.setVisibility(View.GONE);
            adminActions.setVisibility(View.GONE);
        }
        // The row listener is replaced on every bind, so a recycled holder always refers to the
        // note now at its position.
        noteViewHolder.itemView.setOnClickListener(new NoteClickListener(this, note, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.note_list_row, viewGroup, false);
        ColorPalette style = this.styleConfig;
        if (style != null) {
            NoteCardStyler.applyStyle(viewInflate, style);
        }
        return new NoteViewHolder(viewInflate);
    }
}
