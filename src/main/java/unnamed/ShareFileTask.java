package unnamed;

import android.content.Intent;

import java.io.File;

/**
 * Shares a file, either through the exporter directly (mode 0) or through a system chooser activity.
 */
public final class ShareFileTask implements ActionCallback {
    public final int mode;
    public final SoundExporter target;
    public final ShareData payload;
    public final String title;

    public ShareFileTask(Host host, SoundExporter target, ShareData payload, String title, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
        this.title = title;
    }

    @Override
    public final Object call() {
        int mode = this.mode;
        String title = this.title;
        ShareData payload = this.payload;
        SoundExporter target = this.target;
        // Mode 0 hands the file straight to the exporter. Any other mode opens a system chooser
        // instead.
        switch (mode) {
            case 0:
                // Any Throwable is caught and turned into a Report.Failure; call() returns
                // Unit.INSTANCE either way.
                try {
                    int index = Report.INDEX;
                    target.share(payload.file, payload.format, title);
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable e) {
                    int index2 = Report.INDEX;
                    new Report.Failure(e);
                }
                return Unit.INSTANCE;
            default:
                try {
                    int index = Report.INDEX;
                    File file = payload.file;
                    ExportFormat format = payload.format;
                    // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an
                    // Activity.
                    target.context.startActivity(Intent.createChooser(target.createShareIntent(file, format), title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable e) {
                    int index2 = Report.INDEX;
                    new Report.Failure(e);
                }
                return Unit.INSTANCE;
        }
    }
}
