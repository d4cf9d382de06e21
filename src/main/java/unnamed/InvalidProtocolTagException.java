/*
 * Signals a tag with an invalid wire type; the constructor's argument is ignored in favour of a
 * fixed message.
 */
package unnamed;

public final class InvalidProtocolTagException extends ProtocolException {

    public InvalidProtocolTagException(String str) {
        super("Protocol message tag had invalid wire type.");
    }
}
