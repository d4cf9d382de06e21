/*
 * CodedException subtype; the two-argument constructor passes its int through as the code.
 */
package unnamed;

public class ServiceException extends CodedException {
    // always passes code 1, whatever curVal is
    public ServiceException(int curVal, String message, Throwable e) {
        super(1, message, e);
    }

    public ServiceException(int incrementAndGet, String message) {
        super(incrementAndGet, message);
    }
}
