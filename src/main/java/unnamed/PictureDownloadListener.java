/*
 * On a dialog click, queues a system download of the stored URL into the public Pictures directory
 * under the given file name. It uses the owner's context to reach DownloadManager and reports
 * failure through the owner's error log.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

import com.google.android.gms.ads.internal.zzt;

public final class PictureDownloadListener implements DialogInterface.OnClickListener {

    public final String fileName;
    public final DownloadHost owner;
    public final String url;

    public PictureDownloadListener(DownloadHost redirectToDownloadListener, String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
        this.owner = redirectToDownloadListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DownloadManager downloadManager = (DownloadManager) this
                .owner
                .context
                .getSystemService(Context.DOWNLOAD_SERVICE);

        try {
            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(this.url));
            request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_PICTURES,
                    this.fileName);
            zzt.zzc();
            request.allowScanningByMediaScanner();
            // Value 1 keeps the notification visible during the download and after it completes.
            request.setNotificationVisibility(1);
            downloadManager.enqueue(request);
        } catch (IllegalStateException e) {
            this.owner.logError("Could not store picture.");
        }
    }
}
