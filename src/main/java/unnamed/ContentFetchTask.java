/*
 * Runnable that scans a view's content into a ContentSignal and queues the result on the fetcher's
 * shared queue. It builds an empty signal from the fetcher's limits and skips views whose tag
 * already equals the fetcher's processed tag. It then lets the fetcher fill the signal, finishes
 * it, and adds it when enough was found. Any exception is logged and reported instead of
 * propagating out of run.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.zzt;

import j$.util.Objects;

public final class ContentFetchTask implements Runnable {
    public final View view;

    public final ContentFetcher fetcher;

    public ContentFetchTask(ContentFetcher fetcher, View view) {
        this.view = view;
        Objects.requireNonNull(fetcher);
        this.fetcher = fetcher;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ContentFetcher fetcher = this.fetcher;
        View view = this.view;
        try {
            ContentSignal signal = new ContentSignal(fetcher.maxWords, fetcher.maxShingles, fetcher.minLength, fetcher.maxLength, fetcher.minWordLength, fetcher.hashCount, fetcher.windowSize, fetcher.sampleRate);
            Context context = zzt.zzg().e();
            // Skip views already tagged as processed by this fetcher.
            if (!(context == null || TextUtils.isEmpty(fetcher.processedTag))) {
                ConfigFlag flag = Flags.contentTagIdName;
                // The tag key is a resource id found by name in the app package, with the name
                // read from a configuration flag.
                String tag = (String) view.getTag(context.getResources().getIdentifier((String) zzba.zzc().a(flag), "id", context.getPackageName()));
                if (tag != null && tag.equals(fetcher.processedTag)) {
                    return;
                }
            }
            ContentCounts counts = fetcher.collectContent(view, signal);
            signal.finish();
            // A signal is queued only if at least one view or text item was counted, and there are
            // either text items or words in the finished signal.
            if ((counts.viewCount != 0 || counts.textCount != 0) && (counts.textCount != 0 || signal.wordCount != 0)) {
                // When no text items were counted, a signal equal to one already queued is
                // dropped; that membership check runs under the queue's lock.
                if (counts.textCount == 0) {
                    SignalQueue queue = fetcher.signalQueue;
                    synchronized (queue.lock) {
                        if (queue.signals.contains(signal)) {
                            return;
                        }
                    }
                }
                fetcher.signalQueue.add(signal);
            }
        } catch (Exception e) {
            int i = com.google.android.gms.ads.internal.util.zze.zza;
            zzo.zzg("Exception in fetchContentOnUIThread", e);
            zzt.zzh().f("ContentFetchTask.fetchContent", e);
        }
    }
}
