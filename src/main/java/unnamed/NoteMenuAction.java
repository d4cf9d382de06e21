/*
 * Kotlin-style function object that holds a NoteFragment and an action code and branches on the
 * code in invoke. Action 0 builds a custom AlertDialog from palette-styled rows, one per option
 * label. Each row gets a NoteMenuChoice that carries the row index, list position and all label
 * strings. The other actions cast the argument to a Note and pass it to the fragment's preview or
 * status methods, or to a confirm dialog.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import taiko.virtual.instrument.R;

/**
 * The action selects the behaviour. Action 0 shows the options dialog for a list position, 1
 * previews an online note for use, 2 toggles its status between draft and published, 3 asks
 * before deleting its online copy, and any other value previews the note.
 */
public final class NoteMenuAction implements Function1 {
    public final int action;
    public final NoteFragment fragment;


    public NoteMenuAction(NoteFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    public final Object invoke(Object o) {
        switch (this.action) {
            case 0: {
                int position = (Integer) o;
                NoteFragment fragment = this.fragment;
                Context context = fragment.getContext();
                // Without a context no dialog is built, but Unit is still returned.
                if (context != null) {
                    String useText = fragment.getString(R.string.use_note);
                    String editText = fragment.getString(R.string.edit_note);
                    String deleteText = fragment.getString(R.string.delete_not);
                    String promoteText = fragment.getString(R.string.promosikan);
                    String title = fragment.getString(R.string.choose);
                    // The base order is use, edit, delete. The promote label is added as a fourth
                    // entry only when the screen state exists and is premium.
                    ArrayList labels = CollectionsKt.arrayListOf(new CharSequence[]{useText, editText, deleteText});
                    ScreenState screenState = fragment.screenState;
                    if (screenState != null && screenState.premium) {
                        labels.add(promoteText);
                    }
                    CharSequence[] options = (CharSequence[]) labels.toArray(new CharSequence[0]);
                    // Icons are looked up by label text. Any label without an entry falls back to
                    // the queue-music icon.
                    Map icons = MapsKt.mapOf(
                            new Pair(useText, R.drawable.zaif_rec_ic_play),
                            new Pair(editText, R.drawable.zaif_rec_ic_edit),
                            new Pair(deleteText, R.drawable.zaif_rec_ic_delete),
                            new Pair(promoteText, R.drawable.zaif_rec_ic_star)
                    );
                    ColorPalette palette = fragment.palette();
                    ArrayList items = new ArrayList(options.length);
                    int index = 0;
                    for (CharSequence option : options) {
                        Integer icon = (Integer) icons.get(option);
                        // The delete entry is tinted with the palette's danger color
                        items.add(new DialogViews.ViewStyle(
                                icon != null ? icon.intValue() : R.drawable.zaif_rec_ic_queue_music,
                                option.toString(),
                                option.equals(deleteText) ? Integer.valueOf(fragment.palette().dangerColor) : null,
                                new NoteMenuChoice(index, fragment, position, options, useText, editText, deleteText, promoteText)));
                        index++;
                    }

                    // The dialog is created before the rows because each row's click listener
                    // needs a reference to it.
                    AlertDialog dialog = new AlertDialog.Builder(context).create();
                    LinearLayout layout = DialogViews.createDialogLayout(context, palette);
                    TextView titleView = DialogViews.createTitleText(context, palette, title);
                    titleView.setMaxLines(1);
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                    layout.addView(titleView);
                    layout.addView(DialogViews.createSpacer(context, R.dimen._8sdp));

                    for (Object element : items) {
                        DialogViews.ViewStyle item = (DialogViews.ViewStyle) element;
                        Integer color = item.strokeColor;
                        // A row with a tint uses it for both text and icon. Other rows use the
                        // palette's text color and icon color.
                        int textColor = color != null ? color : palette.textColor;
                        LinearLayout row = new LinearLayout(context);
                        row.setOrientation(LinearLayout.HORIZONTAL);
                        row.setGravity(Gravity.CENTER_VERTICAL);

                        int padding = context.getResources().getDimensionPixelSize(R.dimen._10sdp);
                        row.setPadding(padding, padding, padding, padding);
                        // The rounded drawable is the ripple's mask, so the touch ripple is
                        // clipped to rounded corners.
                        row.setBackground(new RippleDrawable(ColorStateList.valueOf(palette.rippleColor), null,
                                DialogViews.createRoundedDrawable(context, -1, R.dimen._8sdp, null)));
                        int iconSize = context.getResources().getDimensionPixelSize(R.dimen._16sdp);
                        row.addView(DialogViews.createIconView(context, item.color,
                                        item.strokeColor == null ? palette.iconColor : textColor),
                                new LinearLayout.LayoutParams(iconSize, iconSize));
                        TextView label = new TextView(context);
                        label.setText(item.text);
                        label.setTextColor(textColor);
                        label.setTextSize(14.0F);
                        label.setPadding(context.getResources().getDimensionPixelSize(R.dimen._12sdp), 0, 0, 0);
                        row.addView(label);
                        row.setOnClickListener(new DialogClickListener(5, dialog, item));
                        layout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

                    String closeText = context.getString(R.string.close);
                    // The close button is wired to dismiss the dialog.
                    View closeButton = DialogViews.createLabelButton(context, palette, closeText, palette.buttonColor);
                    closeButton.setOnClickListener(new DialogDismissClick(dialog, 2));
                    layout.addView(DialogViews.createButtonRow(context, closeButton), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    dialog.setView(layout);
                    dialog.show();
                    // This is called after show().
                    DialogViews.applyDialogLayout(dialog, context, 0.85D, 0.45D);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                Note note = (Note) o;
                // getClass() throws on a null argument, so a null note fails here before any
                // fragment call.
                note.getClass();
                this.fragment.showPreviewDialog(note);
                return Unit.INSTANCE;
            }
            case 2: {
                Note note = (Note) o;
                note.getClass();
                this.fragment.toggleStatus(note);
                return Unit.INSTANCE;
            }
            case 3: {
                Note note = (Note) o;
                note.getClass();
                String remoteId = note.docId;
                // A note without a docId has no online copy, so nothing is shown.
                if (remoteId != null) {
                    Context context = this.fragment.getContext();
                    // The confirm dialog is shown only while the fragment has both a context and
                    // an activity.
                    if (context != null && this.fragment.getActivity() != null) {
                        DialogViews views = DialogViews.INSTANCE;
                        ColorPalette palette = this.fragment.palette();
                        // This callback carries the fragment, the docId and the context into the
                        // confirm dialog.
                        TaskDispatcher callback = new TaskDispatcher(1, this.fragment, remoteId, context);
                        views.getClass();
                        DialogViews.showConfirmDialog(context, palette, "Hapus Catatan Online?", "Data ini akan dihapus permanen dari Firestore.", "Hapus", "Batal", true, callback);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Note note = (Note) o;
                note.getClass();
                this.fragment.showPreviewDialog(note);
                return Unit.INSTANCE;
            }
        }
    }
}
