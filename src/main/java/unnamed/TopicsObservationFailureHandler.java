/*
 * Turns a failed topics request into a success. The Throwable it receives is logged under a fixed
 * tag, and an already completed future holding an EmptyTopics result is returned, so callers go on
 * as if no topics were found.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.common.util.concurrent.ListenableFuture;

public final class TopicsObservationFailureHandler implements ErrorFallback {
    public static final TopicsObservationFailureHandler INSTANCE = new TopicsObservationFailureHandler();

    private TopicsObservationFailureHandler() {
    }

    @Override // unnamed.ErrorFallback
    public final ListenableFuture apply(Object input) {
        Throwable error = (Throwable) input;
        // When this flag is true, the error goes to logExceptionUnsampled; otherwise it goes to
        // the sampled logException.
        if (((Boolean) zzba.zzc().get(Flags.logTopicsErrorsUnsampled)).booleanValue()) {
            zzt.zzh().logExceptionUnsampled("GetTopicsApiWithRecordObservationActionHandlerUnsampled", error);
        } else {
            zzt.zzh().logException("GetTopicsApiWithRecordObservationActionHandler", error);
        }
        Marker marker = MarkerHolder.MARKER;
        // fall back to an empty topics result
        return ResultFutures.immediate(new ResultWrapper(EmptyTopics.EMPTY));
    }
}
