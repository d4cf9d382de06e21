/*
 * Handles the outcome of one Request for its RequestProcessor while holding the owner's lock.
 * Success records the result in the owner's tracker, and failure marks the request failed. Then
 * the tracker's next request is executed. When the failed request has drainOnFailure set, every
 * request that next returns is executed, until it returns null.
 */
package unnamed;

import j$.util.Objects;

public final class FutureResultListener implements ResultCallback {
    public final Request request;

    public final RequestProcessor owner;

    /**
     * @param owner   the owner
     * @param request the request to handle the result of
     */
    public FutureResultListener(RequestProcessor owner, Request request) {
        this.request = request;
        // requireNonNull rejects a null owner at construction, before any callback can lock on it.
        this.owner = Objects.requireNonNull(owner);
    }

    @Override
    public final void onSuccess(Object o) {
        synchronized (owner) {
            RequestResult result = (RequestResult) o;

            owner.tracker.complete(result, request);

            Request res = owner.tracker.next();
            if (res != null) {
                owner.execute(res);
            }
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        synchronized (owner) {
            owner.tracker.fail(request);

            Request i = owner.tracker.next();
            if (request.drainOnFailure) {
                while (i != null) {
                    owner.execute(i);

                    i = owner.tracker.next();
                }
            } else if (i != null) {
                owner.execute(i);
            }
        }
    }

}
