/*
 * Pairs a request with its response; timestamp and body start null and stay mutable, and
 * dumpedBody is not stored.
 */
package unnamed;

public final class RequestRecord {
    public Long timestamp;
    public String body;
    public final RequestInfo request;
    public final ResponseInfo response;

    public RequestRecord(RequestInfo request, ResponseInfo response, byte[] dumpedBody) {
        this.request = request;
        this.response = response;
    }
}
