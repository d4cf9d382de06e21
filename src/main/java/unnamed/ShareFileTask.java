/*
 * Shares an exported file in one of two ways, chosen by the mode given at construction. Mode 0
 * hands the file, format and title to the exporter's share method. Any other mode builds the
 * exporter's share intent, wraps it in a chooser titled with the given title, and starts it from
 * the exporter's context. In both paths, exceptions are caught and do not leave invoke, which
 * returns Unit.
 */
package unnamed;

import android.content.Intent;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shares a file, either through the exporter directly (mode 0) or through a system chooser activity.
 */
public final class ShareFileTask implements Function0 {
    public final int mode;
    public final SoundExporter target;
    public final ExportDone payload;
    public final String title;

    public ShareFileTask(Object host, SoundExporter target, ExportDone payload, String title, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.title = title;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        String title = this.title;
        ExportDone payload = this.payload;
        SoundExporter target = this.target;
        switch (mode) {
            case 0:
                try {
                    target.share(payload.file, payload.format, title);
                } catch (Throwable e) {
                    // The failure is wrapped but not returned, so the caller only ever receives
                    // Unit.
                    ResultKt.createFailure(e);
                }
                return Unit.INSTANCE;
            default:
                try {
                    File file = payload.file;
                    StudioExportFormat format = payload.format;
                    // FLAG_ACTIVITY_NEW_TASK allows the chooser to start even when the exporter's
                    // context is not an Activity.
                    target.context.startActivity(Intent.createChooser(target.createShareIntent(file, format), title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }
                return Unit.INSTANCE;
        }
    }
}
