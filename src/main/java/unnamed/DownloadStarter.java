/*
 * Handles a tap on a song row: it checks connectivity and that no other download is running, turns
 * the song link into a DownloadManager request and enqueues it. A successful enqueue records the
 * id and name in SongDownloads' static fields, which also block further starts, then replaces any
 * earlier progress job with a new watcher. Each failure path shows a toast and returns Unit
 * without touching that shared state.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;

import taiko.virtual.instrument.R;

public final class DownloadStarter implements Function2 {
    public final ContextWrapper wrapper;
    public final Context context;
    public final DownloadManager downloadManager;
    public final AudioFormatHolder scope;
    public final ArrayList listeners;
    public final EditText urlField;
    public final SongDownloads.Callback callback;

    public DownloadStarter(ContextWrapper contextWrapper, Context context, DownloadManager downloadManager, AudioFormatHolder scope, ArrayList listeners, EditText urlField, SongDownloads.Callback callback) {
        this.wrapper = contextWrapper;
        this.context = context;
        this.downloadManager = downloadManager;
        this.scope = scope;
        this.listeners = listeners;
        this.urlField = urlField;
        this.callback = callback;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        long downloadId;
        // The first argument is the tapped song and the second its list position, which is passed
        // on to the progress watcher.
        SongDownloads.Song item = (SongDownloads.Song) obj;
        int position = (Integer) obj2;
        SongDownloads.INSTANCE.getClass();
        String name = item.name;
        String link = item.url;
        SongDownloads.INSTANCE.getClass();
        if (!SongDownloads.isNetworkAvailable(this.wrapper)) {
            Toast.makeText(this.wrapper, this.context.getString(R.string.no_internet_connection), 0).show();
            return Unit.INSTANCE;
        }
        // -1 marks that no download is active; any other id means one is still running.
        if (SongDownloads.currentDownloadId != -1L) {
            Toast.makeText(this.wrapper, this.context.getString(R.string.finish_download_first), 0).show();
            return Unit.INSTANCE;
        }
        String title = item.title;
        ContextWrapper contextWrapper = this.wrapper;
        if (StringOps.isBlank(link)) {
            Toast.makeText(contextWrapper, contextWrapper.getString(R.string.failed_get_data), 0).show();
            // A blank link is treated like a failed enqueue, so the later -1 check ends the call.
            downloadId = -1L;
        } else {
            try {
                String originalUrl = StringOps.trim(link).toString();
                // Turn Google Drive share links into direct download links
                if (StringOps.contains(originalUrl, "drive.google.com", false)) {
                    String fileId = null;
                    if (StringOps.contains(originalUrl, "/file/d/", false)) {
                        // Example: a link ending in /file/d/ABC/view gives the file id ABC, which
                        // becomes the direct link ending in id=ABC.
                        fileId = StringOps.substringBefore(StringOps.substringAfter(originalUrl, "/file/d/", originalUrl), "/");
                    } else if (StringOps.contains(originalUrl, "", false)) {
                        fileId = StringOps.substringBefore(StringOps.substringAfter(originalUrl, "", originalUrl), "&");
                    }
                    if (fileId != null) {
                        originalUrl = "https://drive.google.com/uc?export=download&id=".concat(fileId);
                    }
                }
                // The title names the saved file unless it is blank, in which case the song name
                // is used.
                String baseName = StringOps.isBlank(title) ? name : title;
                String fileName = new RegexPattern("").replace(baseName, "_").concat("");
                // Visibility 1 keeps the notification shown after completion, the file goes to the
                // public Music folder, and network types 3 allow both mobile and Wi-Fi.
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(originalUrl)).setTitle(title).setDescription(contextWrapper.getString(R.string.process_download)).setNotificationVisibility(1).setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, fileName).setAllowedOverMetered(true).setAllowedOverRoaming(true).setAllowedNetworkTypes(3);
                request.addRequestHeader("User-Agent", "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Mobile Safari/537.36");
                request.addRequestHeader("Accept", "audio/*, */*");
                // The referer is the final, possibly rewritten URL.
                request.addRequestHeader("Referer", originalUrl);
                request.addRequestHeader("Connection", "keep-alive");
                Object systemService = contextWrapper.getSystemService("download");
                systemService.getClass();
                // Enqueueing uses the system download service from the wrapper, while the injected
                // manager is only handed to the progress watcher.
                downloadId = ((DownloadManager) systemService).enqueue(request);
            } catch (Exception e) {
                Toast.makeText(contextWrapper, "Gagal mengunduh: " + e.getMessage(), 0).show();
                downloadId = -1L;
            }
        }
        if (downloadId == -1L) {
            return Unit.INSTANCE;
        }
        // The id is stored before the watcher starts, so another tap during the download is
        // refused by the check above.
        SongDownloads.currentDownloadId = downloadId;
        SongDownloads.currentDownloadName = name;
        DownloadManager manager = this.downloadManager;
        AudioFormatHolder scope = this.scope;
        ArrayList listeners = this.listeners;
        EditText urlField = this.urlField;
        SongDownloads.Callback callback = this.callback;
        Job job = SongDownloads.progressJob;
        // Any previous progress job is cancelled before the new one replaces it in the shared
        // field.
        if (job != null) {
            job.cancel(null);
        }
        SongDownloads.progressJob = Checks.launch(SongDownloads.downloadScope, null, null, new DownloadProgressWatcher(manager, downloadId, this.wrapper, scope, position, title, listeners, urlField, callback, null), 3);
        return Unit.INSTANCE;
    }
}
