/*
 * Looks up one download by id as a suspend block and returns a nested ValueTriple: a found flag,
 * the status, then a triple of bytes so far, total size and reason. When the DownloadManager query
 * throws an IllegalArgumentException whose message mentions local_filename, it retries by reading
 * the downloads content provider directly. A missing row, any other exception or a failed fallback
 * all end in the not-found triple (false, -1, (0, 0, -1)). invoke builds a fresh copy through
 * create before running it, so each call carries its own continuation.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public final class DownloadStatusLoader extends SuspendBlock implements TwoArgFunction {
    public final Context $context;
    public final long $downloadId;
    public final DownloadManager $downloadManager;

    public DownloadStatusLoader(DownloadManager downloadManager, long downloadId, Context context, ContinuationHandle continuation) {
        super(2, continuation);
        this.$downloadManager = downloadManager;
        this.$downloadId = downloadId;
        this.$context = context;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object scope, Object continuation) {
        return ((DownloadStatusLoader) create((ContinuationHandle) continuation, scope)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override // unnamed.SuspendBlock
    public final ContinuationHandle create(ContinuationHandle completion, Object value) {
        return new DownloadStatusLoader(this.$downloadManager, this.$downloadId, this.$context, completion);
    }

    @Override // unnamed.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed value is a failure, before any query runs.
        ResultUtils.throwOnFailure(obj);
        try {
            Cursor cursor = this.$downloadManager.query(new DownloadManager.Query().setFilterById(this.$downloadId));
            if (cursor != null) {
                ValueTriple status = null;
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("status");
                        int columnIndex2 = cursor.getColumnIndex("bytes_so_far");
                        int columnIndex3 = cursor.getColumnIndex("total_size");
                        int columnIndex4 = cursor.getColumnIndex("reason");
                        // A missing column falls back to -1 for status and reason and to 0 for the
                        // two sizes, the same defaults as the not-found result.
                        int i = columnIndex >= 0 ? cursor.getInt(columnIndex) : -1;
                        long j = columnIndex2 >= 0 ? cursor.getLong(columnIndex2) : 0L;
                        long j2 = columnIndex3 >= 0 ? cursor.getLong(columnIndex3) : 0L;
                        status = new ValueTriple(Boolean.TRUE, new Integer(i), new ValueTriple(new Long(j), new Long(j2), new Integer(columnIndex4 >= 0 ? cursor.getInt(columnIndex4) : -1)));
                    }
                } catch (Throwable error) {
                    // On an error while reading, the cursor is closed with the error attached and
                    // the error is rethrown into the outer catch.
                    CloseUtils.closeFinally(cursor, error);
                    throw error;
                }
                cursor.close();
                // A cursor with no rows leaves status null, so control reaches the not-found
                // result without trying the fallback.
                if (status != null) {
                    return status;
                }
            }
        } catch (Exception e) {
            LogHelper.logError("Download query crash: ", e.getMessage(), "MusicListDialogHelper");
            // Other exception types are only logged and end in the not-found result.
            if (e instanceof IllegalArgumentException) {
                String message = e.getMessage();
                // some devices fail on the local_filename column; read the provider directly instead
                if (message != null && StringChecks.contains(message, "local_filename", false)) {
                    try {
                        Cursor cursor = this.$context.getContentResolver().query(Uri.parse("content://downloads/my_downloads"), new String[]{"status", "bytes_so_far", "total_size", "reason"}, "_id = ?", new String[]{String.valueOf(this.$downloadId)}, null);
                        if (cursor != null) {
                            ValueTriple status = null;
                            try {
                                if (cursor.moveToFirst()) {
                                    // The fallback's own projection fixes the column order, so
                                    // indexes 0 to 3 are status, bytes so far, total size and
                                    // reason.
                                    status = new ValueTriple(Boolean.TRUE, new Integer(cursor.getInt(0)), new ValueTriple(new Long(cursor.getLong(1)), new Long(cursor.getLong(2)), new Integer(cursor.getInt(3))));
                                }
                            } catch (Throwable error) {
                                CloseUtils.closeFinally(cursor, error);
                                throw error;
                            }
                            cursor.close();
                            if (status != null) {
                                return status;
                            }
                        }
                    } catch (Exception e2) {
                        // A failure here is logged, and the method still ends in the not-found
                        // result.
                        ResultSink.accept(Log.e("MusicListDialogHelper", "Fallback query failed: " + e2.getMessage()));
                    }
                }
            }
        }
        return new ValueTriple(Boolean.FALSE, new Integer(-1), new ValueTriple(new Long(0L), new Long(0L), new Integer(-1)));
    }
}
