/*
 * Static helpers with no state. The three logging methods are identical: each writes at error
 * priority, and each takes its arguments in the order prefix, message, tag, so the tag is never
 * first. The string helpers differ only in how many parts they take and whether they use a builder
 * the caller passes in.
 */
package unnamed;

import android.util.Log;

/**
 * The app's outlined logging and string-building helpers: each log call writes prefix + message
 * under the tag, and each concat/join builds one string from its parts in order (a null part
 * reads "null", as in Java string concatenation).
 */
public final class LogUtil {

    private LogUtil() {
    }

    /** Logs a failure as an error: tag, then prefix followed by the message. */
    public static void log(String prefix, String message, String tag) {
        Log.e(tag, prefix + message);
    }

    public static void logError(String prefix, String message, String tag) {
        Log.e(tag, prefix + message);
    }

    public static void error(String prefix, String message, String tag) {
        Log.e(tag, prefix + message);
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        // No parts give an empty string.
        for (Object part : parts) builder.append(part);
        return builder.toString();
    }

    public static String join(Object... parts) {
        // Gives exactly the same result as concat.
        return concat(parts);
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat5(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    /** For example ("len=", 3, ", pos=", 1, ")") gives "len=3, pos=1)". */
    public static String concatInts(String label, int first, String middle, int second, String end) {
        return label + first + middle + second + end;
    }

    /** Appends the number and the suffix to the builder and returns the whole text. */
    public static String append(StringBuilder builder, long value, String suffix) {
        // The builder keeps what it held before, so the returned text includes it. A builder
        // holding "t=" with (5, "ms") returns "t=5ms".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** The hash of a 64-bit value, as Long.hashCode gives it. */
    public static int hashOfLong(long value) {
        // XORs the high and low 32 bits, so (1L << 32) and 1L both hash to 1.
        return Long.hashCode(value);
    }
}
