/*
 * Async step that passes through a stored future once the ad response shows a video view, and
 * fails with error code 1 otherwise.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class VideoViewResolver implements AsyncTransform {
    public final ListenableFuture future;

    public VideoViewResolver(ListenableFuture future) {
        this.future = future;
    }

    @Override
    public final ListenableFuture apply(Object adResponse) throws ServiceException {
        AdWebViewHost response = (AdWebViewHost)adResponse;
        // A null response and a response without a video view both throw, so the stored future is
        // returned only for responses that have one.
        if (response != null && response.getVideoView() != null) {
            return future;
        } else {
            throw new ServiceException(1, "Retrieve video view in html5 ad response failed.");
        }
    }
}
