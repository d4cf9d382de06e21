/*
 * Reports a show failure to its target as error code 12, using the failure message, or a default
 * text when that message is null.
 */
package unnamed;

public final class ShowErrorCallback implements TargetCallback {

  public final ShowFailure cause;

  public ShowErrorCallback(ShowFailure cause) {
    this.cause = cause;
  }

  @Override
  public final void apply(Object target) {
    ShowTarget showTarget = (ShowTarget) target;
    String message = this.cause.getMessage();
    String errorMessage = message != null ? message : "Internal show error.";
    showTarget.onError(ActivityUtils.buildError(12, errorMessage, null));
  }
}
