package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A {@link AdFunction} that returns the ad webview future on image ad loads.
 */
public final class ImageAdWebViewFunction implements AdFunction {
  public final ListenableFuture webViewFuture;

  public ImageAdWebViewFunction(ListenableFuture webViewFuture) {
    this.webViewFuture = webViewFuture;
  }

  @Override
  public final ListenableFuture apply(Object response) throws ServiceException {
    if (response == null) {
      throw new ServiceException(1, "Retrieve Web View from image ad response failed.");
    }
    return webViewFuture;
  }
}
