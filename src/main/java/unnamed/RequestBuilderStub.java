/*
 * Message builder seeded with the default StubRequest instance through either constructor.
 */
package unnamed;

public final class RequestBuilderStub extends MessageBuilder {
    private RequestBuilderStub() {
        super(StubRequest.getDefaultInstance());
    }

    public RequestBuilderStub(byte[] unused) {
        this();
    }
}
