/*
 * Exception whose only state is its message; the failures list is not kept.
 */
package unnamed;

import java.util.List;

public final class ErrorWithDetails extends Exception {

    public ErrorWithDetails(String message, List failures) {
        super(message);
        Preconditions.checkNotNull(failures);
    }
}
