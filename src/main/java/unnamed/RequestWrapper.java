/*
 * An AbstractRequest that keeps the parameters, client, handler and id given at construction in
 * final fields and returns them from its getters.
 */
package unnamed;

public final class RequestWrapper extends AbstractRequest {
    public final RequestParameters request;
    public final RequestClient client;
    public final RequestHandler handler;
    /**
     * An Integer rather than an int, so the id may be null.
     */
    public final Integer requestId;

    @Override // unnamed.AbstractRequest
    public final Integer getRequestId() {
        return this.requestId;
    }

    @Override // unnamed.AbstractRequest
    public final RequestHandler getHandler() {
        return this.handler;
    }

    @Override // unnamed.AbstractRequest
    public final BaseRequestParameters getRequest() {
        return this.request;
    }

    public RequestWrapper(RequestParameters request, RequestClient client, RequestHandler handler, Integer num, byte[] marker) {
        this.request = request;
        this.client = client;
        this.handler = handler;
        this.requestId = num;
    }
}
