package unnamed;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import sound.recorder.widget.recording.export.RecordingExportDialog;
import sound.recorder.widget.ui.fragment.FragmentListRecord;

/** One click listener for several screens; {@code kind} selects the action run on its two targets. */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public DialogClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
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
                    HostActivity activity = fragment.l();

                    Uri backupURI = FileProvider.getUriForFile(activity, file, fragment.T().getPackageName() + ".provider");

                    Intent mShareIntent = new Intent("android.intent.action.SEND");
                    mShareIntent.setType("audio/*");
                    mShareIntent.putExtra("android.intent.extra.STREAM", backupURI);
                    mShareIntent.addFlags(1);
                    try {
                        Context context = fragment.l();
                        if (context != null) {
                            context.startActivity(mShareIntent);
                            return;
                        }
                        return;
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(fragment.n(), e.getMessage(), 0).show();
                        return;
                    }
                } catch (Exception ex) {
                    fragment.reportError(ex.getMessage());
                    fragment.showMessage(fragment.l(), String.valueOf(ex.getMessage()));
                    return;
                }
            case 1:
                DialogAction twoOptionAction = (DialogAction) this.first;
                Dialog twoOptionDialog = (Dialog) this.second;
                DialogHelper dialogHelper = DialogHelper.INSTANCE;

                twoOptionAction.onAction();
                twoOptionDialog.dismiss();
                return;
            case 2:
                ActionCallback oneOptionAction = (ActionCallback) this.first;
                Dialog oneOptionDialog = (Dialog) this.second;
                DialogHelper dialogHelper2 = DialogHelper.INSTANCE;

                oneOptionAction.onAction();
                oneOptionDialog.dismiss();
                return;
            case 3:
                ModeAdapter.ItemViewHolder itemHolder = (ModeAdapter.ItemViewHolder) this.first;
                DataList.Entry dataList = (DataList.Entry) this.second;
                itemHolder.onItemClick.i(dataList);
                return;
            case 4:
                ModeAdapter.ModeViewHolder modeHolder = (ModeAdapter.ModeViewHolder) this.first;
                ModeAdapter.ModeData modeDataHolder = (ModeAdapter.ModeData) this.second;
                modeHolder.onModeClick.i(modeDataHolder.mode);
                return;
            case 5:
                androidx.appcompat.app.b alertDialog = (androidx.appcompat.app.b) this.first;
                DialogViews.Options options = (DialogViews.Options) this.second;
                DialogViews dialogViews = DialogViews.INSTANCE;

                alertDialog.dismiss();
                options.callback.onAction();
                return;
            case 6:
                androidx.appcompat.app.b optionDialog = (androidx.appcompat.app.b) this.first;
                ActionCallback onOptionClick = (ActionCallback) this.second;
                DialogViews dialogViews2 = DialogViews.INSTANCE;

                optionDialog.dismiss();
                onOptionClick.onAction();
                return;
            case 7:
                RecordingExportDialog.onExportOptionClick((ExportOptionHolder) this.first, (androidx.appcompat.app.b) this.second, view);
                return;
            case 8:
                RecordingExportDialog.onAudioFormatClick((AudioFormatHolder) this.first, (androidx.appcompat.app.b) this.second, view);
                return;
            default:
                BaseTransientBottomBar bar = (Snackbar) this.first;
                View.OnClickListener listener = (View.OnClickListener) this.second;
                int[] styleAttrs = Snackbar.D;
                listener.onClick(view);
                bar.b(1);
                return;
        }
    }
}
