/*
 * Dispatches a click to one of twelve actions chosen by kind, with first and second cast to the
 * types that action expects. Kind 0 shares a recording's file through a content URI. Kinds 1 to 6
 * run a callback, and 1, 2, 5 and 6 also close a dialog. Kinds 7 and 8 pass the click to the
 * export dialog, and kinds 9 to 11 serve the info dialog's buttons. A wrong pairing of kind and
 * targets fails with a ClassCastException when the click arrives.
 */
package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import sound.recorder.widget.recording.export.RecordingExportDialog;
import sound.recorder.widget.ui.fragment.FragmentListRecord;

/** One click listener for several screens; {@code kind} selects the action run on its two targets. */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 11 makes a click do nothing.
     */
    public final int kind;
    /**
     * The types of these targets depend on kind; for kind 0, for example, they are the adapter and
     * the record item.
     */
    public final Object first;
    public final Object second;

    public DialogClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /** InfoDialogFragment's buttons, kinds 9 to 11 here: its 0 Rate, 1 the add-song action, 2 Later. */
    public DialogClickListener(InfoDialogFragment dialog, int kind) {
        // Shifts the dialog's button index into this listener's range, so button 0 becomes kind 9
        // and button 2 becomes kind 11.
        this(kind + 9, dialog, null);
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RecordAdapter adapter = (RecordAdapter) this.first;
                RecordItem fileItem = (RecordItem) this.second;
                FragmentListRecord fragment = (FragmentListRecord) adapter.listener;
                try {
                    String path = fileItem.path;
                    File file = new File(path);
                    FragmentActivity activity = fragment.getActivity();

                    // The authority is the package name plus .provider, and getUriForFile throws
                    // if the file lies outside that provider's paths; the outer catch reports that
                    // failure.
                    Uri backupURI = FileProvider.getUriForFile(activity, fragment.requireActivity().getPackageName() + ".provider", file);

                    Intent mShareIntent = new Intent("android.intent.action.SEND");
                    mShareIntent.setType("audio/*");
                    mShareIntent.putExtra("android.intent.extra.STREAM", backupURI);
                    // This grant lets the receiving app read the content URI.
                    mShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        Context context = fragment.getActivity();
                        // With no attached activity, nothing is shared and no message appears.
                        if (context != null) {
                            context.startActivity(mShareIntent);
                            return;
                        }
                        return;
                    } catch (ActivityNotFoundException e) {
                        // When no app can take the share, the exception text is shown as a short
                        // toast.
                        Toast.makeText(fragment.getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception ex) {
                    // Any other failure, such as building the URI, is both reported and shown to
                    // the user.
                    fragment.reportError(ex.getMessage());
                    fragment.showMessage(fragment.getActivity(), String.valueOf(ex.getMessage()));
                    return;
                }
            case 1:
                Function0 twoOptionAction = (Function0) this.first;
                Dialog twoOptionDialog = (Dialog) this.second;

                // Kinds 1 and 2 run the callback before dismissing, so the callback runs while the
                // dialog is still open.
                twoOptionAction.invoke();
                twoOptionDialog.dismiss();
                return;
            case 2:
                Function0 oneOptionAction = (Function0) this.first;
                Dialog oneOptionDialog = (Dialog) this.second;

                oneOptionAction.invoke();
                oneOptionDialog.dismiss();
                return;
            case 3:
                ModeAdapter.ItemViewHolder itemHolder = (ModeAdapter.ItemViewHolder) this.first;
                DataList.Entry dataList = (DataList.Entry) this.second;
                itemHolder.onItemClick.invoke(dataList);
                return;
            case 4:
                ModeAdapter.ModeViewHolder modeHolder = (ModeAdapter.ModeViewHolder) this.first;
                ModeAdapter.ModeData modeDataHolder = (ModeAdapter.ModeData) this.second;
                // Only the mode value is passed on, not the whole ModeData.
                modeHolder.onModeClick.invoke(modeDataHolder.mode);
                return;
            case 5:
                AlertDialog alertDialog = (AlertDialog) this.first;
                DialogViews.ViewStyle options = (DialogViews.ViewStyle) this.second;

                // Kinds 5 and 6 close the dialog first and only then run the action.
                alertDialog.dismiss();
                options.listener.invoke();
                return;
            case 6:
                AlertDialog optionDialog = (AlertDialog) this.first;
                Function0 onOptionClick = (Function0) this.second;

                optionDialog.dismiss();
                onOptionClick.invoke();
                return;
            case 7:
                // The clicked view is handed on together with the shared reference and the dialog.
                RecordingExportDialog.onExportOptionClick((Ref.ObjectRef) this.first, (AlertDialog) this.second, view);
                return;
            case 8:
                RecordingExportDialog.onAudioFormatClick((Ref.ObjectRef) this.first, (AlertDialog) this.second, view);
                return;
            case 9: {
                // Rate: the store app's page of this app (without a store app, a toast); then the dialog closes.
                InfoDialogFragment rating = (InfoDialogFragment) this.first;
                try {
                    rating.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + rating.requireContext().getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(rating.requireContext(), taiko.virtual.instrument.R.string.no_app_to_open, Toast.LENGTH_SHORT).show();
                }
                rating.dismissSafely();
                return;
            }
            // Kinds 10 and 11, which are constructor buttons 1 and 2, only close the dialog.
            case 10:
            case 11:
                ((InfoDialogFragment) this.first).dismissSafely();
                return;
        }
    }
}
