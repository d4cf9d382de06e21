/*
 * A MessageBuilder seeded with the default PlaceholderMessage instance; only the byte-array
 * constructor can create one.
 */
package unnamed;

public final class PlaceholderStub extends MessageBuilder {
    public PlaceholderStub(byte[] marker) {
        super(PlaceholderMessage.getDefaultInstance());
    }

    private PlaceholderStub() {
        super(null);
        throw null;
    }
}
