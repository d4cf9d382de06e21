/*
 * Exception with a message that must not be null. A null message throws only after super(message)
 * has run.
 */
package unnamed;

public class MessageException extends BaseException {
    public MessageException(String message) {
        super(message);
        message.getClass();
    }
}
