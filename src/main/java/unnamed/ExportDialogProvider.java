/*
 * Zero-argument callback that captures the export dialog's state (views, Ref holders, option maps,
 * coroutine scope, recording and a sharing flag) and forwards all of it to a static handler on
 * RecordingExportDialog when invoked. The variant field is fixed by whichever constructor ran and
 * chooses the target: 0 calls onRewardGranted, and 1 calls onExportAction. The two constructors
 * take the same values in different parameter orders, and each order matches its handler's
 * argument order. Nothing is computed here; the provider only carries the arguments until invoke
 * is called.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import sound.recorder.widget.recording.export.RecordingExportDialog;

public final class ExportDialogProvider implements Function0 {
    /**
     * Stored as Object and passed through without a cast; it goes first to onRewardGranted and
     * last to onExportAction.
     */
    public final Object owner;
    public final androidx.appcompat.app.AlertDialog dialogBuilder;
    public final Context context;
    /**
     * The Ref holder itself is stored, not its value, so the handler sees the element as it is
     * when invoke runs, including changes made after construction.
     */
    public final Ref.BooleanRef recorder;
    public final RecordingExportDialog.ShareTarget exportCallback;
    /**
     * Same by-reference rule as the boolean Refs: the handler reads whatever object the holder
     * contains at invoke time.
     */
    public final Ref.ObjectRef pathProvider;
    public final Ref.ObjectRef nameProvider;
    public final TextView statusView;
    public final CoroutineScope settings;
    /**
     * Declared as Map, but the variant-1 branch casts it back to LinkedHashMap. The second
     * constructor accepts only LinkedHashMap, so that cast holds for every variant-1 instance.
     * Variant 0 never casts, so it may hold any Map.
     */
    public final Map pending;
    public final RecordingEntity formatSpec;
    /**
     * A plain boolean, unlike the Ref fields, so its value is frozen when this provider is
     * constructed.
     */
    public final boolean sharingAllowed;
    public final Ref.BooleanRef exporter;
    public final ColorPalette exportTask;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final TextView messageView;
    public final LinearLayout rootLayout;
    /**
     * The same cast rule as pending applies to this map.
     */
    public final Map options;
    public final Ref.ObjectRef sourceProvider;
    public final LinearLayout buttonRow;
    public final TextView hintView;
    public final LinearLayout contentLayout;
    public final TextView footerView;
    /**
     * Set to 0 by the first constructor and to 1 by the second. Because it is final and set only
     * there, invoke's default branch is reached only for variant 1.
     */
    public final int variant;

    /**
     * Variant-0 constructor. Its parameter order is exactly the argument order of onRewardGranted,
     * starting with owner.
     */
    public ExportDialogProvider(Object owner, androidx.appcompat.app.AlertDialog dialogBuilder, Context context, Ref.BooleanRef recorder, RecordingExportDialog.ShareTarget exportCallback, Ref.ObjectRef pathProvider, Ref.ObjectRef nameProvider, TextView statusView, CoroutineScope settings, Map pending, RecordingEntity formatSpec, boolean sharingAllowed, Ref.BooleanRef exporter, ColorPalette exportTask, TextView titleView, ProgressBar progressBar, TextView messageView, LinearLayout rootLayout, Map options, Ref.ObjectRef sourceProvider, LinearLayout buttonRow, TextView hintView, LinearLayout contentLayout, TextView footerView) {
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

    /**
     * Variant-1 constructor. Its order is exactly onExportAction's argument order, with owner
     * last. Requiring LinkedHashMap for both maps is what keeps the casts in invoke valid.
     */
    public ExportDialogProvider(Ref.BooleanRef recorder, Ref.ObjectRef pathProvider, RecordingExportDialog.ShareTarget exportCallback, Context context, ColorPalette exportTask, Ref.ObjectRef nameProvider, TextView statusView, CoroutineScope settings, LinkedHashMap pending, RecordingEntity formatSpec, boolean sharingAllowed, Ref.BooleanRef exporter, androidx.appcompat.app.AlertDialog dialogBuilder, TextView titleView, ProgressBar progressBar, TextView messageView, LinearLayout rootLayout, LinkedHashMap options, Ref.ObjectRef sourceProvider, LinearLayout buttonRow, TextView hintView, LinearLayout contentLayout, TextView footerView, Object owner) {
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
    public final Object invoke() {
        switch (this.variant) {
        case 0: {
                LinearLayout contentLayout = this.contentLayout;
                TextView footerView = this.footerView;
                return RecordingExportDialog.onRewardGranted(this.owner, this.dialogBuilder, this.context, this.recorder, this.exportCallback, this.pathProvider, this.nameProvider, this.statusView, this.settings, this.pending, this.formatSpec, this.sharingAllowed, this.exporter, this.exportTask, this.titleView, this.progressBar, this.messageView, this.rootLayout, this.options, this.sourceProvider, this.buttonRow, this.hintView, contentLayout, footerView);
            }
        default: {
                // Every field is copied to a local and passed unchanged, apart from the two map
                // casts; no value is transformed before the call.
                LinearLayout optionsContainer = this.contentLayout;
                TextView statusText = this.footerView;
                Object owner = this.owner;
                Ref.BooleanRef recorder = this.recorder;
                Ref.ObjectRef pathProvider = this.pathProvider;
                RecordingExportDialog.ShareTarget exportCallback = this.exportCallback;
                Context context = this.context;
                ColorPalette exportJob = this.exportTask;
                Ref.ObjectRef nameProvider = this.nameProvider;
                TextView statusView = this.statusView;
                CoroutineScope settings = this.settings;
                LinkedHashMap pending = (LinkedHashMap)this.pending;
                RecordingEntity formatSpec = this.formatSpec;
                boolean sharingAllowed = this.sharingAllowed;
                Ref.BooleanRef exporter = this.exporter;
                androidx.appcompat.app.AlertDialog dialogBuilder = this.dialogBuilder;
                TextView titleView = this.titleView;
                ProgressBar progressBar = this.progressBar;
                TextView messageView = this.messageView;
                LinearLayout rootLayout = this.rootLayout;
                LinkedHashMap options = (LinkedHashMap)this.options;
                Ref.ObjectRef sourceProvider = this.sourceProvider;
                LinearLayout buttonRow = this.buttonRow;
                TextView hintView = this.hintView;
                LinearLayout contentLayout = optionsContainer;
                TextView footerView = statusText;
                return RecordingExportDialog.onExportAction(recorder, pathProvider, exportCallback, context, exportJob, nameProvider, statusView, settings, pending, formatSpec, sharingAllowed, exporter, dialogBuilder, titleView, progressBar, messageView, rootLayout, options, sourceProvider, buttonRow, hintView, contentLayout, footerView, owner);
            }
        }
    }
}
