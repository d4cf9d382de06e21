/*
 * IOException carrying a message and a cause. The masked constructor follows the Kotlin
 * default-argument form, in which mask bit value 2 replaces the cause with null.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CodecIoException extends IOException {
    public CodecIoException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this(message, (mask & 2) != 0 ? null : cause);
    }

    public CodecIoException(String message, Throwable cause) {
        super(message, cause);
    }
}
