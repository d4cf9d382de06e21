package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import sound.recorder.widget.recording.export.RecordingExportDialog;

public final class ExportDialogProvider implements ActionCallback {
    public final ResultCallback owner;
    public final androidx.appcompat.app.AlertDialog dialogBuilder;
    public final Context context;
    public final CollectorState recorder;
    public final RecordingExportDialog.ShareTarget exportCallback;
    public final AudioFormatHolder pathProvider;
    public final AudioFormatHolder nameProvider;
    public final TextView statusView;
    public final CoroutineScope2 settings;
    public final Map pending;
    public final RecordingEntity formatSpec;
    public final boolean sharingAllowed;
    public final CollectorState exporter;
    public final ColorPalette exportTask;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final TextView messageView;
    public final LinearLayout rootLayout;
    public final Map options;
    public final AudioFormatHolder sourceProvider;
    public final LinearLayout buttonRow;
    public final TextView hintView;
    public final LinearLayout contentLayout;
    public final TextView footerView;
    public final int variant;

    public ExportDialogProvider(ResultCallback owner, androidx.appcompat.app.AlertDialog dialogBuilder, Context context, CollectorState recorder, RecordingExportDialog.ShareTarget exportCallback, AudioFormatHolder pathProvider, AudioFormatHolder nameProvider, TextView statusView, CoroutineScope2 settings, Map pending, RecordingEntity formatSpec, boolean sharingAllowed, CollectorState exporter, ColorPalette exportTask, TextView titleView, ProgressBar progressBar, TextView messageView, LinearLayout rootLayout, Map options, AudioFormatHolder sourceProvider, LinearLayout buttonRow, TextView hintView, LinearLayout contentLayout, TextView footerView) {
        this.variant = 0;
        this.owner = owner;
        this.dialogBuilder = dialogBuilder;
        this.context = context;
        this.recorder = recorder;
        this.exportCallback = exportCallback;
        this.pathProvider = pathProvider;
        this.nameProvider = nameProvider;
        this.statusView = statusView;
        this.settings = settings;
        this.pending = pending;
        this.formatSpec = formatSpec;
        this.sharingAllowed = sharingAllowed;
        this.exporter = exporter;
        this.exportTask = exportTask;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.rootLayout = rootLayout;
        this.options = options;
        this.sourceProvider = sourceProvider;
        this.buttonRow = buttonRow;
        this.hintView = hintView;
        this.contentLayout = contentLayout;
        this.footerView = footerView;
    }

    public ExportDialogProvider(CollectorState recorder, AudioFormatHolder pathProvider, RecordingExportDialog.ShareTarget exportCallback, Context context, ColorPalette exportTask, AudioFormatHolder nameProvider, TextView statusView, ExportSettings settings, LinkedHashMap pending, RecordingEntity formatSpec, boolean sharingAllowed, CollectorState exporter, androidx.appcompat.app.AlertDialog dialogBuilder, TextView titleView, ProgressBar progressBar, TextView messageView, LinearLayout rootLayout, LinkedHashMap options, AudioFormatHolder sourceProvider, LinearLayout buttonRow, TextView hintView, LinearLayout contentLayout, TextView footerView, ResultCallback owner) {
        this.variant = 1;
        this.recorder = recorder;
        this.pathProvider = pathProvider;
        this.exportCallback = exportCallback;
        this.context = context;
        this.exportTask = exportTask;
        this.nameProvider = nameProvider;
        this.statusView = statusView;
        this.settings = settings;
        this.pending = pending;
        this.formatSpec = formatSpec;
        this.sharingAllowed = sharingAllowed;
        this.exporter = exporter;
        this.dialogBuilder = dialogBuilder;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.messageView = messageView;
        this.rootLayout = rootLayout;
        this.options = options;
        this.sourceProvider = sourceProvider;
        this.buttonRow = buttonRow;
        this.hintView = hintView;
        this.contentLayout = contentLayout;
        this.footerView = footerView;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
        case 0: {
                LinearLayout contentLayout = this.contentLayout;
                TextView footerView = this.footerView;
                return RecordingExportDialog.onRewardGranted(this.owner, this.dialogBuilder, this.context, this.recorder, this.exportCallback, this.pathProvider, this.nameProvider, this.statusView, this.settings, this.pending, this.formatSpec, this.sharingAllowed, this.exporter, this.exportTask, this.titleView, this.progressBar, this.messageView, this.rootLayout, this.options, this.sourceProvider, this.buttonRow, this.hintView, contentLayout, footerView);
            }
        default: {
                LinearLayout optionsContainer = this.contentLayout;
                TextView statusText = this.footerView;
                ResultCallback owner = this.owner;
                CollectorState recorder = this.recorder;
                AudioFormatHolder pathProvider = this.pathProvider;
                RecordingExportDialog.ShareTarget exportCallback = this.exportCallback;
                Context context = this.context;
                ColorPalette exportJob = this.exportTask;
                AudioFormatHolder nameProvider = this.nameProvider;
                TextView statusView = this.statusView;
                ExportSettings settings = (ExportSettings)this.settings;
                LinkedHashMap pending = (LinkedHashMap)this.pending;
                RecordingEntity formatSpec = this.formatSpec;
                boolean sharingAllowed = this.sharingAllowed;
                CollectorState exporter = this.exporter;
                androidx.appcompat.app.AlertDialog dialogBuilder = this.dialogBuilder;
                TextView titleView = this.titleView;
                ProgressBar progressBar = this.progressBar;
                TextView messageView = this.messageView;
                LinearLayout rootLayout = this.rootLayout;
                LinkedHashMap options = (LinkedHashMap)this.options;
                AudioFormatHolder sourceProvider = this.sourceProvider;
                LinearLayout buttonRow = this.buttonRow;
                TextView hintView = this.hintView;
                LinearLayout contentLayout = optionsContainer;
                TextView footerView = statusText;
                return RecordingExportDialog.onExportAction(recorder, pathProvider, exportCallback, context, exportJob, nameProvider, statusView, settings, pending, formatSpec, sharingAllowed, exporter, dialogBuilder, titleView, progressBar, messageView, rootLayout, options, sourceProvider, buttonRow, hintView, contentLayout, footerView, owner);
            }
        }
    }
}
